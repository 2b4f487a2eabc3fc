/* Stand-in for the shell's native loading record: which libraries failed in the current round. */
package com.tencent.ysdk.shell.framework.n;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class a_2 {
    public static final List<String> failed = new CopyOnWriteArrayList<>();

    public static void a() {
        failed.clear();
    }

    public static void b(String file) {
        failed.add(file);
    }
}
