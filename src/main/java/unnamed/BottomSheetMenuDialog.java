/*
 * A bottom sheet dialog whose content is fixed to a menu list. The constructor creates a
 * MenuBuilder, wraps it in an adapter, gives the builder a callback, inflates the menu layout
 * through the superclass, and then binds a vertical list to the adapter. The list view is resolved
 * lazily on first use. All three public setContentView overloads throw, so callers cannot replace
 * the layout. On API 35 and later, attaching to the window pads the list's bottom by the window
 * insets.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirelor.android.R;
import com.brirelor.wakiex.presentation.ui.dialog.MenuBottomSheetDialog;

public final class BottomSheetMenuDialog extends BaseBottomSheetDialog {
   public final MenuBuilder menuBuilder;
   public final MenuBottomSheetDialog.MenuAdapter adapter;
   /**
    * Computed without locking (mode NONE); its first read is in the constructor, after the layout
    * has been set.
    */
   public final Lazy recyclerView = LazyKt.lazy(LazyThreadSafetyMode.NONE, new FunctionDispatcher2(3, this));
   public Dispatcher3 contentBinding;

   public static final int DEFAULT_MENU_STYLE = 0;

   /**
    * The content is fixed to the menu layout, so each attempt to swap it throws.
    */
   @Override
   public void setContentView(int resId) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void setContentView(View view, ViewGroup.LayoutParams params) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void setContentView(View view) {
      throw new UnsupportedOperationException();
   }

   public BottomSheetMenuDialog(Context context) {
      super(context, 0);
      this.menuBuilder = new MenuBuilder(context);
      this.adapter = new MenuBottomSheetDialog.MenuAdapter(this.menuBuilder);
      MenuBuilder builder = this.menuBuilder;
      builder.callback = new TaggedDelegate(18, this);
      // Calls the superclass version directly because this class's overrides throw; it must run
      // before the lazy list is first read on the next line.
      super.setContentView(R.layout.bottomsheet_menu);
      ((RecyclerView)this.recyclerView.getValue()).setLayoutManager(new LinearLayoutManager(context));
      ((RecyclerView)this.recyclerView.getValue()).setAdapter(this.adapter);
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      // Only API 35 and later adjust padding; earlier versions keep the layout's own padding.
      if (Build.VERSION.SDK_INT >= 35) {
         Window window = this.getWindow();
         View decorView = window.getDecorView();
         // Keep the list's bottom clear of the window insets
         Insets insets = WindowInsetsCompat.toWindowInsetsCompat(decorView.getRootWindowInsets(), null).getInsets(519);

         RecyclerView list = (RecyclerView)this.recyclerView.getValue();
         int left = list.getPaddingLeft();
         int top = list.getPaddingTop();
         int right = list.getPaddingRight();
         // Left, top and right padding are kept, and only the bottom is replaced by the inset, so
         // any bottom padding from the layout is overwritten.
         int bottom = insets.bottom;
         list.setPadding(left, top, right, bottom);
      }

   }
}
