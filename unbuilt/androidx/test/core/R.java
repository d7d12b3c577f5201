package androidx.test.core;

public final class R {

  public static final class id {
    public static int view_tree_lifecycle_owner = 0x7f0a0213;

    private id() {}
  }

  public static final class style {
    public static int WhiteBackgroundDialogTheme = 0x7f13030d;
    public static int WhiteBackgroundTheme = 0x7f13030e;

    private style() {}
  }

  private R() {}
}
