/*
 * Forwards a TextureView's surface lifecycle to a dialer view chosen by type: 0 drives the regular
 * dialer's primary surface, 1 its secondary surface, and any other value the mini dialer's single
 * surface. When a surface becomes available or is resized, its width and height are stored as a
 * Size and the view's matching update method runs. When it is destroyed, the stored size is set to
 * null.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.util.Size;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.brirelor.wakiex.presentation.ui.widget.dialer.MiniDialerView;
import com.brirelor.wakiex.presentation.ui.widget.dialer.RegularDialerView;

public final class DialerSurfaceListener implements TextureView.SurfaceTextureListener {
  public final int type;
  public final FrameLayout target;

  /**
   * type must match the concrete class of target, because each callback casts target without a
   * check; a mismatch throws ClassCastException.
   */
  public DialerSurfaceListener(FrameLayout target, int type) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
    switch (type) {
      case 0:
        RegularDialerView dialerview = (RegularDialerView) target;
        dialerview.primarySurfaceSize = new Size(width, height);
        dialerview.updatePrimarySurface();
        break;
      case 1:
        RegularDialerView dialerview2 = (RegularDialerView) target;
        dialerview2.secondarySurfaceSize = new Size(width, height);
        dialerview2.updateSecondarySurface();
        break;
      default:
        MiniDialerView minidialerview = (MiniDialerView) target;
        minidialerview.surfaceSize = new Size(width, height);
        minidialerview.updateSurface();
        break;
    }
  }

  @Override
  public final boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
    // Returning true tells the TextureView it may release the SurfaceTexture; the size is cleared
    // first, so the view holds no size for a surface that is gone.
    switch (type) {
      case 0:
        ((RegularDialerView) target).primarySurfaceSize = null;
        return true;
      case 1:
        ((RegularDialerView) target).secondarySurfaceSize = null;
        return true;
      default:
        ((MiniDialerView) target).surfaceSize = null;
        return true;
    }
  }

  @Override
  public final void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    switch (type) {
      case 0:
        RegularDialerView dialerview = (RegularDialerView) target;
        dialerview.primarySurfaceSize = new Size(width, height);
        dialerview.updatePrimarySurface();
        break;
      case 1:
        RegularDialerView dialerview2 = (RegularDialerView) target;
        dialerview2.secondarySurfaceSize = new Size(width, height);
        dialerview2.updateSecondarySurface();
        break;
      default:
        MiniDialerView minidialerview = (MiniDialerView) target;
        minidialerview.surfaceSize = new Size(width, height);
        minidialerview.updateSurface();
        break;
    }
  }

  /**
   * Nothing happens per frame; only availability, size and destruction are forwarded.
   */
  @Override
  public final void onSurfaceTextureUpdated(SurfaceTexture texture) {
  }
}
