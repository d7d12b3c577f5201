package androidx.test.ext.junit.ktx;

public final class R {
    private R() {
    }

    public static final class id {
        public static int view_tree_lifecycle_owner = 2131362323;

        private id() {
        }
    }

    public static final class style {
        public static int WhiteBackgroundDialogTheme = 2131952397;
        public static int WhiteBackgroundTheme = 2131952398;

        private style() {
        }
    }
}
