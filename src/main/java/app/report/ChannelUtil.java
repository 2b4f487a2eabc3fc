/*
 * Decides which reporting channel the running app belongs to and whether a channel string counts
 * as normal. getChannelType reads environment and login state, isNormalChannel maps a channel
 * string to a flag, and isCurrentChannelNormal chains the two.
 */
package app.report;

import android.text.TextUtils;

import app.config.ConfigManager;
import app.user.login.account.AccountManager;
import app.user.login.data.ChannelChecker;

public class ChannelUtil {

    /**
     * The checks run in a fixed order, so the first match wins: an environment that is both jiwan
     * and cloud reports "jiwan", and "bbg" is returned only when neither earlier check matched.
     */
    public static String getChannelType(){
		if(ConfigManager.getInstance().isJiwanEnv()) {
            return "jiwan";
        }
        if(AccountManager.getInstance().isCloudEnv()){
            return "cloudgame";
        }
        if(ChannelChecker.isBbgLoginMode(AccountManager.getInstance().getLoginInfo().getLoginMode())){
            return "bbg";
        }
        return "normal";
    }

    /**
     * Only "bbg" and "jiwan" give false. Null, empty, "normal", "cloudgame" and any unknown string
     * all give true, so a cloud environment alone never makes a channel non-normal.
     */
    public static boolean isNormalChannel(String channelType){
        if(TextUtils.isEmpty(channelType)){
        	return true;
        }
        if("normal".equals(channelType)){
            return true;
        }
        if("bbg".equals(channelType)){
            return false;
        }
        if("jiwan".equals(channelType)){
            return false;
        }
        return true;
    }

    public static boolean isCurrentChannelNormal(){
        return isNormalChannel(getChannelType());
    }
}
