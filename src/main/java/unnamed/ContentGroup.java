/*
 * Groups the child contents built from a shape group under one optional animated transform, and
 * serves them as a single unit for drawing, bounds, combined paths and key-path lookup. The
 * constructor creates the children through each factory in the shapes list, takes the first
 * TransformData found there as the group transform, and then hands every Shape child an iterator
 * over the children list. Drawing, bounds and path building all walk the children from last to
 * first. They all reuse the one transformMatrix, so each call overwrites the matrix the previous
 * call left. Transform changes reach the owning drawable through invalidate.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class ContentGroup implements PathRenderer, PathContent, ContentChangeListener, KeyPathElement {
    /**
     * Scratch rectangle that each renderer child writes its bounds into in drawBounds before it is
     * unioned into the caller's rectangle.
     */
    public final RectF childBounds;
    /**
     * Children in the order their factories were listed. Rendering visits them from the end, so
     * the last entry is drawn first and earlier entries land on top of it.
     */
    public final ArrayList contents;
    public final ContentDrawable drawable;
    public final boolean hidden;
    public final String groupName;
    /**
     * Stays null until getPathContents first runs, and is then cached for the life of the group.
     */
    public ArrayList pathContents;
    /**
     * Paint holder whose alpha and shadow are set in drawLayer just before an offscreen layer is
     * opened with it.
     */
    public final JsonStreamReader layerPaint = new JsonStreamReader(12);
    public final RectF contentBounds = new RectF();
    public final LayerCompositor compositor = new LayerCompositor();
    /**
     * Shared scratch matrix. drawBounds and drawLayer set it to the parent matrix times the group
     * transform, while getPath sets it to the group transform alone.
     */
    public final Matrix transformMatrix = new Matrix();
    public final Path combinedPath = new Path();
    /**
     * Null when the shape group has no TransformData; children then get the parent matrix
     * unchanged and no group opacity is applied.
     */
    public AnimatableTransform transform;

    public ContentGroup(ContentDrawable drawable, ContentOptions contentOptions, ShapeGroupContent shapeGroupContent, LayerContext layerContext) {
        // Builds the children and looks for the transform in the same shapes list, then delegates
        // to the main constructor.
        this(drawable, contentOptions, shapeGroupContent.name, shapeGroupContent.hidden, createContents(drawable, layerContext, contentOptions, shapeGroupContent.shapes), findTransform(shapeGroupContent.shapes));
    }

    public ContentGroup(ContentDrawable drawable, ContentOptions contentOptions, String groupName, boolean hidden, ArrayList contents, TransformData transformData) {
        this.childBounds = new RectF();
        this.groupName = groupName;
        this.drawable = drawable;
        this.hidden = hidden;
        this.contents = contents;
        // Registering this group as the transform's listener makes animated transform changes call
        // invalidate, which redraws the drawable.
        if (transformData != null) {
            AnimatableTransform animatableTransform = new AnimatableTransform(transformData);
            this.transform = animatableTransform;
            animatableTransform.addAnimations(contentOptions);
            this.transform.setListener(this);
        }
        // Shapes are collected from last to first, and the next loop walks that list backwards, so
        // shapes are reached in their original order; for children [A shape, B, C shape] the list
        // holds [C, A] and A absorbs before C.
        ArrayList arrayList = new ArrayList();
        for (int size = contents.size() - 1; size >= 0; size--) {
            Content content = (Content) contents.get(size);
            if (content instanceof Shape) {
                arrayList.add((Shape) content);
            }
        }
        // each shape gets an iterator positioned after the last content
        for (int size2 = arrayList.size() - 1; size2 >= 0; size2--) {
            ((Shape) arrayList.get(size2)).absorbContent(contents.listIterator(contents.size()));
        }
    }

    /**
     * Factories that return null are dropped, so the result can be shorter than the list; three
     * factories with one null result give two children.
     */
    private static ArrayList createContents(ContentDrawable drawable, LayerContext layerContext, ContentOptions contentOptions, List list) {
        ArrayList arrayList = new ArrayList(list.size());
        for (int i = 0; i < list.size(); i++) {
            Content create = ((CallFactory) list.get(i)).create(drawable, layerContext, contentOptions);
            if (create != null) {
                arrayList.add(create);
            }
        }
        return arrayList;
    }

    /**
     * Only the first TransformData in list order is used; any later one is ignored, and null means
     * the group has no transform.
     */
    private static TransformData findTransform(List list) {
        for (int i = 0; i < list.size(); i++) {
            CallFactory callFactory = (CallFactory) list.get(i);
            if (callFactory instanceof TransformData) {
                return (TransformData) callFactory;
            }
        }
        return null;
    }

    @Override
    public final void invalidate() {
        this.drawable.invalidateSelf();
    }

    @Override
    public final void setContents(List contentsBefore, List contentsAfter) {
        // Each child, walked from last to first, receives as its before-list the group's
        // before-list plus every later sibling already visited, and as its after-list the siblings
        // ahead of it. With before [X] and children [A, B], B gets ([X], [A]) and A gets ([X, B],
        // []).
        ArrayList arrayList = new ArrayList(contentsBefore.size() + this.contents.size());
        arrayList.addAll(contentsBefore);
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            Content content = (Content) this.contents.get(size);
            content.setContents(arrayList, this.contents.subList(0, size));
            arrayList.add(content);
        }
    }

    @Override
    public final void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        String str = this.groupName;
        // A group named "__container" is transparent to lookup: it never adds its name to the
        // partial path and is never a match itself, but it still passes the search down. Any other
        // group whose name fails a partial match stops the search for its whole subtree.
        if (keyPath.matchesPartially(depth, str) || "__container".equals(str)) {
            if (!"__container".equals(str)) {
                // A fresh copy is extended so that the keys added here do not leak into paths
                // built by sibling groups.
                currentPartialKeyPath = new KeyPath(currentPartialKeyPath);
                currentPartialKeyPath.keys.add(str);
                if (keyPath.matchesFully(depth, str)) {
                    KeyPath keyPath2 = new KeyPath(currentPartialKeyPath);
                    keyPath2.element = this;
                    accumulator.add(keyPath2);
                }
            }
            if (keyPath.hasContinuation(depth, str)) {
                // Children are searched at the depth advanced by the number of keys this group
                // consumes.
                int skipCount = keyPath.skipCount(depth, str) + depth;
                for (int i = 0; i < this.contents.size(); i++) {
                    Content content = (Content) this.contents.get(i);
                    if (content instanceof KeyPathElement) {
                        ((KeyPathElement) content).resolveKeyPath(keyPath, skipCount, accumulator, currentPartialKeyPath);
                    }
                }
            }
        }
    }

    @Override
    public final void drawBounds(RectF outBounds, Matrix parentMatrix, boolean applyTransform) {
        // outBounds is only ever grown by union, so the caller clears it first, as drawLayer does.
        this.transformMatrix.set(parentMatrix);
        AnimatableTransform animatableTransform = this.transform;
        if (animatableTransform != null) {
            this.transformMatrix.preConcat(animatableTransform.getMatrix());
        }
        this.childBounds.set(0.0f, 0.0f, 0.0f, 0.0f);
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            Content content = (Content) this.contents.get(size);
            if (content instanceof PathRenderer) {
                ((PathRenderer) content).drawBounds(this.childBounds, this.transformMatrix, applyTransform);
                outBounds.union(this.childBounds);
            }
        }
    }

    public final List getPathContents() {
        // Filled on the first call only; children are filtered to PathContent in list order.
        if (this.pathContents == null) {
            this.pathContents = new ArrayList();
            for (int i = 0; i < this.contents.size(); i++) {
                Content content = (Content) this.contents.get(i);
                if (content instanceof PathContent) {
                    this.pathContents.add((PathContent) content);
                }
            }
        }
        return this.pathContents;
    }

    @Override
    public final void addValueCallback(ValueCallback2 callback, Object obj) {
        // Only the group transform takes value callbacks here; a group without a transform ignores
        // them.
        AnimatableTransform animatableTransform = this.transform;
        if (animatableTransform != null) {
            animatableTransform.applyValueCallback(callback, obj);
        }
    }

    @Override
    public final Path getPath() {
        // The result uses the group transform alone, not any parent matrix. The same Path object
        // is returned every time and reset on the next call, so a caller must use it before
        // calling again.
        this.transformMatrix.reset();
        AnimatableTransform animatableTransform = this.transform;
        if (animatableTransform != null) {
            this.transformMatrix.set(animatableTransform.getMatrix());
        }
        this.combinedPath.reset();
        // A hidden group yields an empty path.
        if (this.hidden) {
            return this.combinedPath;
        }
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            Content content = (Content) this.contents.get(size);
            if (content instanceof PathContent) {
                this.combinedPath.addPath(((PathContent) content).getPath(), this.transformMatrix);
            }
        }
        return this.combinedPath;
    }

    @Override
    public final String getName() {
        throw null;
    }

    @Override
    public final void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha, Paint2 shadowPaint) {
        // Hidden groups draw nothing, children included.
        if (this.hidden) {
            return;
        }
        this.transformMatrix.set(parentMatrix);
        AnimatableTransform animatableTransform = this.transform;
        if (animatableTransform != null) {
            this.transformMatrix.preConcat(animatableTransform.getMatrix());
            AnimatableIntegerValue animatableIntegerValue = animatableTransform.opacity;
            // Group opacity, a 0 to 100 value with null read as 100, scales the parent alpha;
            // opacity 50 with parent alpha 200 gives roughly 100, truncated by the int cast.
            parentAlpha = (int) ((animatableIntegerValue == null ? 100 : ((Integer) animatableIntegerValue.getValue()).intValue()) / 100.0f * parentAlpha / 255.0f * 255.0f);
        }
        ContentDrawable contentDrawable = this.drawable;
        // alpha or shadow that must apply to the group as a whole is drawn through an offscreen layer
        boolean useOffscreenLayer = contentDrawable.useAlphaLayer && hasMultipleContents() && parentAlpha != 255
                || shadowPaint != null && contentDrawable.useShadowLayer && hasMultipleContents();
        // With an offscreen layer the children draw fully opaque and the layer paint applies the
        // combined alpha once, so overlapping children do not show through each other.
        int childAlpha = useOffscreenLayer ? 255 : parentAlpha;
        LayerCompositor layerCompositor = this.compositor;
        if (useOffscreenLayer) {
            this.contentBounds.set(0.0f, 0.0f, 0.0f, 0.0f);
            // The parent matrix is passed because drawBounds applies the group transform itself.
            drawBounds(this.contentBounds, parentMatrix, true);
            this.layerPaint.alpha = parentAlpha;
            // The shadow moves onto the layer paint and is cleared for the children so it is drawn
            // once for the whole group; a shadow whose color has zero alpha is dropped.
            if (shadowPaint != null) {
                if (Color.alpha(shadowPaint.color) > 0) {
                    this.layerPaint.shadowPaint = shadowPaint;
                } else {
                    this.layerPaint.shadowPaint = null;
                }
                shadowPaint = null;
            } else {
                this.layerPaint.shadowPaint = null;
            }
            canvas = layerCompositor.compositeLayer(canvas, this.contentBounds, this.layerPaint);
        } else if (shadowPaint != null) {
            // Without a layer the alpha is set on a new Paint2 built from the caller's shadow
            // paint, not on the caller's object.
            shadowPaint = new Paint2(shadowPaint);
            shadowPaint.setAlpha(childAlpha);
        }
        for (int size = this.contents.size() - 1; size >= 0; size--) {
            Object obj = this.contents.get(size);
            if (obj instanceof PathRenderer) {
                ((PathRenderer) obj).drawLayer(canvas, this.transformMatrix, childAlpha, shadowPaint);
            }
        }
        if (useOffscreenLayer) {
            // Closes the layer that compositeLayer opened, compositing it with layerPaint onto the
            // original canvas.
            layerCompositor.finishLayer();
        }
    }

    /**
     * Counts renderer children and returns as soon as it reaches two, so only groups with at least
     * two drawable children use an offscreen layer.
     */
    public final boolean hasMultipleContents() {
        int i = 0;
        for (int i2 = 0; i2 < this.contents.size(); i2++) {
            if ((this.contents.get(i2) instanceof PathRenderer) && (i = i + 1) >= 2) {
                return true;
            }
        }
        return false;
    }
}
