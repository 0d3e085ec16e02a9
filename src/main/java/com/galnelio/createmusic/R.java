package com.galnelio.createmusic;

public final class R {
  public static final class anim {
  }
  public static final class array {
  }
  public static final class attr {
  }
  public static final class color {
  }
  public static final class dimen {
  }
  public static final class drawable {
  }
  public static final class font {
  }
  public static final class id {
  }
  public static final class layout {
  }
  public static final class menu {
  }
  public static final class mipmap {
  }
  public static final class raw {
  }
  public static final class string {
  }
  public static final class style {
  }
  public static final class styleable {
    public static final int[] attrsGroupA = new int[] {
        2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
        2130969328, 2130969329, 2130969330, 2130969331, 2130969332,
        2130969333, 2130969334, 2130969335, 2130969336, 2130969337,
        2130969338
    };
    public static final int[] attrsGroupB = new int[] {
        16842901, 16842904, 16843087, 16843117, 16843118,
        16843121, 16843666, 16843667, 2130969549, 2130969550
    };
    public static final int[] attrsGroupC = new int[] {
        2130969392
    };
    public static final int[] attrsGroupD = new int[] {
        16843087
    };
    public static final int[] attrsGroupE = new int[] {
        2130968954, 2130968955, 2130968956, 2130968957, 2130968958,
        2130968959, 2130968960, 2130968961, 2130968962, 2130968963,
        2130968964, 2130968965, 2130968966, 2130968967, 2130968968,
        2130968969
    };
    public static final int[] attrsGroupF = new int[] {
        16842901, 16842904
    };
    public static final int[] attrsGroupG = new int[] {
        2130970170
    };
    public static final int[] attrsGroupH = new int[] {
        2130969278, 2130969279, 2130969280, 2130969281, 2130970020
    };
    public static final int[] attrsGroupI = new int[] {
        2130969132, 2130969343, 2130969344, 2130969346, 2130969347,
        2130969348
    };
    public static final int[] attrsGroupJ = new int[] {
        2130968766, 2130969379, 2130969384, 2130969385, 2130969733,
        2130969979
    };
    public static final int[] attrsGroupK = new int[] {
        2130969386, 2130969387, 2130969388, 2130969390, 2130969531,
        2130969584, 2130969585, 2130969851, 2130969852, 2130969909
    };
    public static final int[] attrsGroupL = new int[] {
        2130969586
    };
    public static final int[] attrsGroupM = new int[] {
        2130969729, 2130969730, 2130969731, 2130969732
    };
    public static final int[] attrsGroupN = new int[] {
        2130969352, 2130969864, 2130969974, 2130970151
    };
    public static final int[] attrsGroupO = new int[] {
        2130969389
    };
    public static final int[] attrsGroupP = new int[] {
        2130969817, 2130969818, 2130969819, 2130969820
    };
    public static final int[] attrsGroupQ = new int[] {
        2130969391, 2130969826
    };
    public static final int[] attrsGroupR = new int[] {
        2130969056, 2130969523, 2130969524, 2130969839, 2130969840
    };
    public static final int[] attrsGroupS = new int[] {
        2130969056, 2130969523, 2130969524, 2130969839, 2130969840
    };
    public static final int[] attrsGroupT = new int[] {
        2130969549, 2130969550, 2130969551, 2130969552, 2130969553,
        2130969554, 2130969555
    };
    public static final int[] attrsGroupU = new int[] {
        2130970001, 2130970002, 2130970003, 2130970004
    };
    public static final int[] attrsGroupV = new int[] {
        2130970168, 2130970169
    };
    public static final int[] attrsGroupW = new int[] {
        2130970163
    };
    public static final int[] attrsGroupX = new int[] {
        2130969089, 2130969362
    };
    public static final int[] attrsGroupY = new int[] {
        2130969845
    };
    public static final int[] attrsGroupZ = new int[] {
        2130969658
    };
  }
  public static final class xml {
  }
}
