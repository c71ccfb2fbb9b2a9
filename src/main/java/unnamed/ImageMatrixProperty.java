/*
 * Lets animators read and write an ImageView's image matrix as a Property.
 */
package unnamed;

import android.graphics.Matrix;
import android.util.Property;
import android.widget.ImageView;

public final class ImageMatrixProperty extends Property<ImageView, Matrix> {

    public final Matrix scratchMatrix;

    public ImageMatrixProperty() {
        super(Matrix.class, "imageMatrixProperty");
        this.scratchMatrix = new Matrix();
    }

    @Override
    public Matrix get(ImageView imageView) {
        Matrix m = imageView.getImageMatrix();
        // Returns the same reused matrix on every call, so keep a copy if it is needed across
        // calls.
        this.scratchMatrix.set(m);
        return this.scratchMatrix;
    }

    @Override
    public void set(ImageView imageView, Matrix matrix) {
        imageView.setImageMatrix(matrix);
    }
}
