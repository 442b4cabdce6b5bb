/*
 * Holds an attribute id array for the crop view and fixed index constants, each naming one
 * position in that array, so a lookup by constant reads the matching entry; the array order and
 * the constants must change together.
 */
package app.crop;

public final class CropImageViewAttrs {


  /**
   * Fourteen entries, so valid indices run from 0 to 13.
   */
  public static final int[] CropImageView={
    0x7f04007c, 0x7f04007d, 0x7f04007e, 0x7f04007f, 0x7f040080,
    0x7f040081, 0x7f040082, 0x7f040083, 0x7f040084, 0x7f040085,
    0x7f040086, 0x7f040087, 0x7f040088, 0x7f040089
  };
  public static final int CropImageView_civAutoScanEnable=0;
  public static final int CropImageView_civGuideLineColor=1;
  public static final int CropImageView_civGuideLineWidth=2;
  public static final int CropImageView_civLineColor=3;
  public static final int CropImageView_civLineWidth=4;
  public static final int CropImageView_civMagnifierCrossColor=5;
  public static final int CropImageView_civMaskAlpha=6;
  public static final int CropImageView_civPointColor=7;
  public static final int CropImageView_civPointFillAlpha=8;
  public static final int CropImageView_civPointFillColor=9;
  public static final int CropImageView_civPointWidth=10;
  public static final int CropImageView_civShowEdgeMidPoint=11;
  public static final int CropImageView_civShowGuideLine=12;
  /**
   * The last index, 13, points at the array's final entry.
   */
  public static final int CropImageView_civShowMagnifier=13;
}
