/*
 * Lays out remote images loaded with Glide: a single image at full width, two or four in a
 * two-column grid, and any other count in rows of three square cells. The cell size is computed on
 * the first measure pass that reports a width, and the image views are built only then, so
 * setImageList called earlier adds a blank placeholder child. Image views are cached weakly by
 * position, and a tap reports the view and its position to the OnItemClickListener.
 */
package com.zennerix.internet_hospital_patient.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zennerix.internet_hospital_patient.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.evnonor.framework.util.DeviceUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MultiImageView extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Initial capacity of nine; the list itself has no size limit.
     */
    private final List<String> photos = new ArrayList<>(9);
    private OnItemClickListener mOnItemClickListener;
    /**
     * Weak references let unused image views be collected, while a reused view keeps the tag and
     * click listener it was created with.
     */
    private SparseArray<WeakReference<ImageView>> imageCache = new SparseArray<>();
    /**
     * Five dp in pixels; the context is already available because field initializers run after the
     * super constructor.
     */
    private int hPadding = DeviceUtil.dip2px(getContext(), 5);
    private int vPadding = DeviceUtil.dip2px(getContext(), 5);
    private int imageCountPerRow = 3;
    /**
     * Zero means no width yet; it is set from the first positive measured width and never reset.
     */
    private int maxWidth = 0;
    /**
     * Side of a square cell in the multi-image layouts, fixed at the same time as maxWidth.
     */
    private int multiPhotoEachWidth = 0;

    public MultiImageView(Context context) {
        super(context);
        init(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MultiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public MultiImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childrenCount = photos.size();
        // Children are placed by getChildCount while the pattern follows photos.size; the two
        // match once initPhotos has run.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            // A single image sits at the top-left padding corner with its own measured size.
            if (i == 0 && childrenCount == 1) {
                int left = getPaddingLeft();
                int top = getPaddingTop();
                childView.layout(left, top, left + childView.getMeasuredWidth(), top + childView.getMeasuredHeight());
            } else if (childrenCount == 2 || childrenCount == 4) {
                // Two columns: with four photos, index 3 gives column 1 and row 1, so it is offset
                // by one cell plus one gap in both directions.
                int x = i % 2;
                int left = getPaddingLeft() + childView.getMeasuredWidth() * x + hPadding * x;

                int y = i / 2;
                int top = getPaddingTop() + childView.getMeasuredHeight() * y + (vPadding * y);

                childView.layout(left, top, left + childView.getMeasuredWidth(), top + childView.getMeasuredHeight());

            } else {
                // Rows of three: for example, index 4 gives column 1 and row 1.
                int x = i % imageCountPerRow;
                int left = getPaddingLeft() + childView.getMeasuredWidth() * x + hPadding * x;

                int y = i / imageCountPerRow;
                int top = getPaddingTop() + childView.getMeasuredHeight() * y + (vPadding * y);

                childView.layout(left, top, left + childView.getMeasuredWidth(), top + childView.getMeasuredHeight());
            }
        }
    }

    public void setImageList(List<String> photosContainer) {
        this.photos.clear();
        this.photos.addAll(photosContainer);
        // Before the first measure the cell size is unknown, so a blank view is added; onMeasure
        // later rebuilds the children.
        if (maxWidth == 0) {
            addView(new View(getContext()));
        } else {
            initPhotos();
        }

    }

    private void initPhotos() {
        // Children are rebuilt from scratch each time; cached views are removed and then added
        // back.
        removeAllViews();
        for (int i = 0; i < photos.size(); i++) {
            ImageView imageView = getImageView(i);
            addView(imageView);
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width of 1000 px with 15 px gaps gives (1000 - 30) / 3 = 323 px cells, and
        // the same size is used for the two-column layouts.
        if (mWidthSize > 0 && maxWidth == 0) {

            maxWidth = mWidthSize;
            multiPhotoEachWidth = (maxWidth - hPadding * (imageCountPerRow - 1)) / imageCountPerRow;
            initPhotos();
        }


        int mWidth = mWidthSize;
        int mHeight = 0;
        if (photos.size() == 1) {
            View childView = getChildAt(0);
            // Despite the variable names, the child's width spec is derived from the parent width
            // as match-parent and its height spec from the parent height as wrap-content, so the
            // view height follows the image.
            int childHeightMeasureSpec = getChildMeasureSpec(widthMeasureSpec, 0, LayoutParams.MATCH_PARENT);
            int childWidthMeasureSpec = getChildMeasureSpec(heightMeasureSpec, 0, LayoutParams.WRAP_CONTENT);
            childView.measure(childHeightMeasureSpec, childWidthMeasureSpec);
            mHeight = childView.getMeasuredHeight();
            // Only reached when the parent offered no width.
            if (maxWidth == 0) maxWidth = childView.getMeasuredWidth();
        } else if (photos.size() == 2 || photos.size() == 4) {

            // Two photos give 1 row and four give 2; for four, the height is two cells plus one
            // vPadding.
            int row = photos.size() / 2 + (photos.size() % 2 > 0 ? 1 : 0);

            mHeight = multiPhotoEachWidth * row + (row - 1) * vPadding;

        } else {
            // Example: five photos give 5 / 3 = 1, plus 1 for the remainder, so 2 rows; an empty
            // list gives 0 rows and zero height.
            int row = photos.size() / imageCountPerRow + (photos.size() % imageCountPerRow > 0 ? 1 : 0);

            mHeight = row > 0 ? multiPhotoEachWidth * row + (row - 1) * vPadding : 0;

        }
        if (photos.size() > 1) {
            // Each cell is measured as an exact square; the single-image case was measured above
            // instead.
            int childWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(multiPhotoEachWidth, View.MeasureSpec.EXACTLY);
            int childHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(multiPhotoEachWidth, View.MeasureSpec.EXACTLY);
            measureChildren(childWidthMeasureSpec, childHeightMeasureSpec);
        }

        // The width always takes the full offered size, whatever the photo count.
        setMeasuredDimension(mWidth, mHeight);
    }

    private ImageView getImageView(final int i) {
        // Reuses the cached view for this position if it is still reachable; Glide loads the URL
        // again either way.
        WeakReference<ImageView> weakReference = imageCache.get(i);
        ImageView imageView = weakReference != null ? weakReference.get() : null;
        if (imageView == null) {
            imageView = createImageView(getContext(), i);
        }
        setImageProperties(imageView);

        Glide.with(getContext()).load(photos.get(i)).into(imageView);

        return imageView;
    }

    private ImageView createImageView(final Context mContext, final int position) {
        ImageView imageView = new ImageView(mContext);
        // The position is stored as a tag so the shared click listener can report it.
        imageView.setTag(R.id.multi_image_view_id, position);
        imageView.setOnClickListener(mImageViewOnClickListener);
        imageCache.put(position, new WeakReference<>(imageView));
        return imageView;
    }

    private OnClickListener mImageViewOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (MultiImageView.this.mOnItemClickListener != null) {
                MultiImageView.this.mOnItemClickListener.onItemClick(view, (int) view.getTag(R.id.multi_image_view_id));
            }

            // Passes the click to the SensorsData analytics helper after the callback has run.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    private void setImageProperties(ImageView imageView) {

        if (photos.size() == 1) {
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_START);
            // Caps a single image's height at the view width, with the image aligned to the top.
            imageView.setMaxHeight(maxWidth);
            imageView.getLayoutParams();
            imageView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams layoutParams = imageView.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new LayoutParams(multiPhotoEachWidth, multiPhotoEachWidth);
            }
            // The params are reset only when the cell size has changed, which avoids an extra
            // layout request.
            if (layoutParams.width != multiPhotoEachWidth || layoutParams.height != multiPhotoEachWidth) {
                layoutParams.width = multiPhotoEachWidth;
                layoutParams.height = multiPhotoEachWidth;
                imageView.setLayoutParams(layoutParams);
            }

        }
    }

    /**
     * Changes the spacing for later layout passes; once the first measure has run, the cell width
     * keeps the old gap.
     */
    public void sethPadding(int hPadding) {
        this.hPadding = hPadding;
    }

    public void setvPadding(int vPadding) {
        this.vPadding = vPadding;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }
}
