/*
 * Robolectric tests of ChannelUtil: the channel type follows the login mode and the
 * system-property switches, and only "bbg" and "jiwan" count as not normal. setUp clears both
 * switches and stores a normal QQ login, so each test starts on the normal channel.
 */
package app.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.user.LoginService;
import app.user.login.data.ChannelChecker;
import app.user.login.data.LoginInfo;
import app.user.login.data.YybAccount;

import com.tencent.ysdk.framework.common.ePlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelUtilTest {

    @Before
    public void setUp() {
        System.clearProperty("YSDK_JIWAN_ENV");
        System.clearProperty("YSDK_CLOUD_ENV");
        // Login mode 1 is not bbg, so the starting channel is "normal".
        LoginService.getInstance().onLogin(new LoginInfo(1, ePlatform.QQ, "open1", new YybAccount("guid1")));
    }

    @Test
    public void channelTypeFollowsEnvironmentInPriorityOrder() {
        assertEquals("normal", ChannelUtil.getChannelType());
        System.setProperty("YSDK_CLOUD_ENV", "true");
        // Cloud alone gives "cloudgame", which still counts as normal.
        assertEquals("cloudgame", ChannelUtil.getChannelType());
        assertTrue(ChannelUtil.isCurrentChannelNormal());
        System.setProperty("YSDK_JIWAN_ENV", "true");
        // Jiwan wins over cloud when both are set.
        assertEquals("jiwan", ChannelUtil.getChannelType());
        System.clearProperty("YSDK_JIWAN_ENV");
        System.clearProperty("YSDK_CLOUD_ENV");
        // With both switches cleared, a bbg login mode alone gives "bbg", which is not normal.
        LoginService.getInstance().onLogin(new LoginInfo(ChannelChecker.LOGIN_MODE_BBG, ePlatform.WX, "open2", new YybAccount("guid2")));
        assertEquals("bbg", ChannelUtil.getChannelType());
        assertFalse(ChannelUtil.isCurrentChannelNormal());
    }

    @Test
    public void onlyBbgAndJiwanAreNotNormal() {
        // Null, empty and unknown strings all count as normal.
        for (String type : new String[]{null, "", "normal", "cloudgame", "other"}) {
            assertTrue(type, ChannelUtil.isNormalChannel(type));
        }
        assertFalse(ChannelUtil.isNormalChannel("bbg"));
        assertFalse(ChannelUtil.isNormalChannel("jiwan"));
    }
}
