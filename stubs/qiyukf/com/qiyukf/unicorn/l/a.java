// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// of the SDK's obfuscated UI-config holder: the custom style is never on, so its colours are the defaults.
package com.qiyukf.unicorn.l;

public class a {
    private static final a INSTANCE = new a();
    private final Config config = new Config();

    public static a a() {
        return INSTANCE;
    }

    /** Whether the server's custom style is on. */
    public boolean c() {
        return false;
    }

    public Config b() {
        return config;
    }

    /** The theme colour. */
    public String e() {
        return "#337EFF";
    }

    public static class Config {
        private final Colors colors = new Colors();

        public Colors s() {
            return colors;
        }
    }

    /** Divider (a), secondary text (b) and main text (f) colours. */
    public static class Colors {
        public String a() {
            return "#EEEEEE";
        }

        public String b() {
            return "#999999";
        }

        public String f() {
            return "#222222";
        }
    }
}
