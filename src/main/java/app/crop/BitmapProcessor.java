package app.crop;

import android.graphics.Bitmap;

public class BitmapProcessor {
  /**
   * 处理传入的bitmap
   *
   * @param bitmap
   * @return 处理后的bitmap
   */
  public Bitmap process(Bitmap bitmap) {
    // This base version never returns: every call throws, whatever bitmap is passed.
    throw new NullPointerException();
  }
}
