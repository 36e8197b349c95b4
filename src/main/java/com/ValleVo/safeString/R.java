package com.ValleVo.safeString;

public final class R {

  public static final class drawable {

    public static final int app_banner = 0x7f070061;
  }

  public static final class mipmap {

    public static final int app_icon = 0x7f0e0000;

    public static final int app_icon_round = 0x7f0e0001;

    public static final int ic_launcher_background = 0x7f0e0003;

    public static final int ic_launcher_foreground = 0x7f0e0004;
  }

  public static final class string {

    public static final int app_name = 0x7f0f0034;
  }

  public static final class style {

    public static final int BaseUnityTheme = 0x7f1000c5;

    public static final int UnityThemeSelector = 0x7f100180;

    public static final int UnityThemeSelector_Translucent = 0x7f100181;
  }
}
