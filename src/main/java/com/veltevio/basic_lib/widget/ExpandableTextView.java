package com.veltevio.basic_lib.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.veltevio.basic_lib.R;
import com.xxlib.utils.DensityUtils;

/**
 * Expandable text view
 */
public class ExpandableTextView extends FrameLayout implements View.OnClickListener {

    /* The TextView used to display text */
    protected ContentTextView contentView;
    /* The TextView user to toggle */
    protected TextView toggleView;
    // The container of toggleView, which is a frame layout
    private FrameLayout toggleContainer;
    // Indicates the text is collapsed
    private boolean collapsed = true;
    // The max collapsed line number of ExpandableTextView
    private int maxCollapsedLines;

    //** Indicates the animation duration*/
    private int animDuration;
    /* The full text */
    private CharSequence text;
    /* The content text size */
    private float contentTextSize;
    /* The content text color */
    private int contentTextColor;
    /* The content text line spacing */
    private float lineSpacingMultiplier;
    /* The expand drawable */
    private Drawable expandDrawable;
    /* The collapse drawable */
    private Drawable collapseDrawable;
    /* The expand text use for ExpandableTextView */
    private String expandText;
    /* The collapse text use for ExpandableTextView */
    private String collapseText;
    /* The gravity of drawable and text */
    private int drawableAndTextGravity;
    /* Indicates the ExpandableTextView is doing animation */
    private boolean animating;
    /* The listener to listen the switch of isExpanded */
    private OnExpandListener expandListener;
    /**
     * Set by setText and cleared by the next onMeasure, so the collapse check runs once per new
     * text.
     */
    private boolean pendingMeasure;
    /**
     * Measured height of the whole view in collapsed state. The collapse animation ends here.
     */
    private int collapsedHeight;
    /**
     * Height of the full text in contentView, including its compound padding.
     */
    private int fullTextHeight;
    /**
     * Height of this view minus the contentView height. It is updated after layout by
     * offsetUpdater.
     */
    private int extraHeight;
    /* The position of the item */
    private int position;
    /* The map of position and state */
    private SparseBooleanArray expandStates;
    private int expandCollapseTextColor;
    private int expandCollapseTextBgColor;
    /**
     * <p>The listener interface for receiving expand events.</p>
     * The class that is interested in processing a expand
     * event implements this interface, and the object created
     * with that class is registered with a component using the
     * component's setOnExpandListener method. <br><br>
     * <p>When
     * the expand event occurs, that object's appropriate
     * method is invoked.</p>
     */
    public interface OnExpandListener {

        /**
         * Expand.
         */
        void onExpand();
    }

    public void setOnExpandListener(OnExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    /**
     * Instantiates a new expandable text view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored while the toggle is hidden. The toggle is hidden at once below, so
        // repeated clicks during an animation do nothing.
        if (toggleContainer.getVisibility() != View.VISIBLE) {
            return;
        }

        if (expandListener != null) {
            expandListener.onExpand();
        }

        // The state flips before it is stored, so expandStates keeps the new state for this
        // position.
        collapsed = !collapsed;
        toggleContainer.setVisibility(View.GONE);
        contentView.setText(text);
        if(expandStates != null){
            expandStates.put(position, collapsed);
        }

        animating = true;
        Animation target = null;
        if (collapsed) {
            // Collapsing returns to the collapsed height recorded by the last measure of a new text.
            target = new ExpandAnimation(this, getHeight(), collapsedHeight);
        } else {
            // Expanding adds the hidden part of the text. Example: view 200, contentView 160, full
            // text 400 gives 200 + 400 - 160 = 440.
            target = new ExpandAnimation(this, getHeight(), getHeight() + fullTextHeight - contentView.getHeight());
        }
        // Keeps the final frame applied after the animation ends.
        target.setFillAfter(true);
        target.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                animating = false;
                // Once expanded, the toggle stays hidden, so onClick returns early from then on.
                // Once collapsed, it shows again and offers to expand.
                if (!collapsed) {
                    toggleContainer.setVisibility(View.GONE);
                } else {
                    toggleView.setText(expandText);
                    toggleView.setCompoundDrawablesWithIntrinsicBounds(expandDrawable, null, null, null);
                    toggleContainer.setVisibility(View.VISIBLE);
                }
            }
        });
        // Stops any running animation before the new one starts.
        clearAnimation();
        startAnimation(target);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Swallows every touch while animating, so children receive no clicks mid-animation.
        return animating;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only re-measure after a new text was set and the view is not gone
        if (!pendingMeasure || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        pendingMeasure = false;
        // Do normal measure
        toggleContainer.setVisibility(GONE);
        contentView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Nothing to collapse if the text fits
        if (contentView.getLineCount() <= maxCollapsedLines) {
            return;
        }

        // Needs the layout built by the measure above, because measureTextHeight reads it.
        fullTextHeight = measureTextHeight(contentView);
        if (collapsed) {
            contentView.setMaxLines(maxCollapsedLines);
        }
        toggleContainer.setVisibility(VISIBLE);
        // Measures again with the toggle shown and lines clamped, so the measured height is the
        // collapsed height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (collapsed) {
            // Posted because the final view heights are known only after layout.
            contentView.post(offsetUpdater);
            collapsedHeight = getMeasuredHeight();
        } else {
            // An expanded text records the height its collapse ends at from a measure with the
            // lines clamped, then measures again with all lines.
            contentView.setMaxLines(maxCollapsedLines);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            collapsedHeight = getMeasuredHeight();
            contentView.setMaxLines(Integer.MAX_VALUE);
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private Runnable offsetUpdater = new Runnable() {
        @Override
        public void run() {
            extraHeight = getHeight() - contentView.getHeight();
        }
    };

    /**
     * Update for a new text.
     *
     * @param text the text
     */
    public void setText(CharSequence text) {

        // Set text view
        pendingMeasure = true;
        this.text = text;
        contentView.setText(text);
        // Null or empty text hides the whole view.
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);

        // The listener removes itself on the first layout pass where contentView has a layout.
        // Until then it stays registered.
        toggleContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if(contentView.getLayout() != null){
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toggleContainer.getLayoutParams();
                    params.bottomMargin = contentView.getSpaceExtra();
                    toggleContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    toggleContainer.setLayoutParams(params);
                }
            }
        });
    }

    /**
     * Bind.
     * @param sourceText the source text
     * @param status the collapse/expand status of all the text blocks
     * @param position the position of current ExpandableTextView page
     */
    public void bind(final CharSequence sourceText, SparseBooleanArray status, int position) {
        this.expandStates = status;
        this.position = position;
        // A position missing from status defaults to collapsed.
        boolean isCollapsed = status.get(position, true);
        clearAnimation();
        collapsed = isCollapsed;
        toggleView.setText(isCollapsed ? expandText : collapseText);
        toggleView.setCompoundDrawablesWithIntrinsicBounds(isCollapsed ? expandDrawable : collapseDrawable, null, null, null);
        setText(sourceText);
        // Resets to wrap_content because the animation writes fixed heights into the layout
        // params, and a rebound view must start from its natural height.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    /**
     * Return current text if not null, else return ""
     * @return current text for contentView
     */
    public CharSequence getText() {
        // Returns "" before initViews has run. After that it returns text, which is null until
        // setText is called.
        if (contentView == null) {
            return "";
        }
        return text;
    }

    /**
     * Read attributes.
     */
    private void readAttributes(AttributeSet attrs) {

        // Make sure the layout be gone
        setVisibility(View.GONE);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ExpandableTextView);

        // Defaults: 8 collapsed lines, 300 ms animation, 16 px content text, opaque white toggle
        // background.
        maxCollapsedLines = typedArray.getInt(R.styleable.ExpandableTextView_maxCollapsedLines, 8);
        animDuration = typedArray.getInt(R.styleable.ExpandableTextView_animDuration, 300);
        contentTextSize = typedArray.getDimensionPixelSize(R.styleable.ExpandableTextView_contentTextSize, 16);
        lineSpacingMultiplier = typedArray.getFloat(R.styleable.ExpandableTextView_contentLineSpacingMultiplier, 1f);
        contentTextColor = typedArray.getColor(R.styleable.ExpandableTextView_contentTextColor,
                Color.BLACK);
        expandDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_expandDrawable);
        collapseDrawable = typedArray.getDrawable(R.styleable.ExpandableTextView_collapseDrawable);
        drawableAndTextGravity = typedArray.getInt(R.styleable.ExpandableTextView_DrawableAndTextGravity, 0x0002);
        expandText = typedArray.getString(R.styleable.ExpandableTextView_expandText);
        collapseText = typedArray.getString(R.styleable.ExpandableTextView_collapseText);
        expandCollapseTextColor = typedArray.getColor(R.styleable.ExpandableTextView_expandCollapseTextColor, Color.parseColor("#3ca0e6"));
        expandCollapseTextBgColor = typedArray.getColor(R.styleable.ExpandableTextView_expandCollapseTextBgColor, 0xFFFFFFFF);
        // Only expandText gets a fallback. collapseText stays null when the attribute is absent.
        if(expandText == null){
            expandText = "展开";
        }

        // 用完TypedArray东东后，应及时解散掉它
        typedArray.recycle();
    }

    /**
     * Initial views, including contentView and toggleView
     */
    private void initViews() {

        // content Text view
        if (contentView == null) {
            contentView = new ContentTextView(getContext());
            contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(contentView);
        }
        contentView.setTextColor(contentTextColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        contentView.setLineSpacing(0, lineSpacingMultiplier);

        // Toggle view
        if (toggleView == null) {
            // Toggle text view
            toggleView = new TextView(getContext());
            // 10 dp left padding separates the toggle text from the content text.
            toggleView.setPadding(DensityUtils.dip2px(getContext(),10), 0, 0, 0);
            LayoutParams paramsExpandCollapse = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            paramsExpandCollapse.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            toggleView.setLayoutParams(paramsExpandCollapse);

            // Toggle container
            toggleContainer = new FrameLayout(getContext());
            // A container 50 dp wide, pinned to the bottom-right corner over the end of the text.
            LayoutParams paramsToggle = new LayoutParams(DensityUtils.dip2px(getContext(), 50), LayoutParams.WRAP_CONTENT);
            paramsToggle.gravity = Gravity.RIGHT | Gravity.BOTTOM;
            toggleContainer.setLayoutParams(paramsToggle);
            Drawable bg = new ColorDrawable(expandCollapseTextBgColor);
            // An alpha of 120 out of 255 makes the container background about 47% opaque.
            bg.setAlpha(120);
            toggleContainer.setBackground(bg);
            toggleContainer.addView(toggleView);
            addView(toggleContainer);
        }

        toggleView.setText(collapsed ? expandText : collapseText);
        // The toggle text gets the same colour, fully opaque, over the translucent container.
        toggleView.setBackgroundColor(expandCollapseTextBgColor);
        toggleView.setTextColor(expandCollapseTextColor);
        toggleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        toggleView.setOnClickListener(this);
    }


    /**
     * Measure text view height
     *
     * @param tv the text view instance
     * @return the height of TextView
     */
    private static int measureTextHeight(final TextView tv) {
        // getLineTop(lineCount) is the bottom of the last line. Example: 3 lines of 20 px with 4
        // px padding at top and bottom give 60 + 8 = 68. tv must already have a layout.
        return tv.getLayout().getLineTop(tv.getLineCount()) + tv.getCompoundPaddingTop() + tv.getCompoundPaddingBottom();
    }

    /**
     * Animation for expand/collapse
     */
    class ExpandAnimation extends Animation {

        private final int startHeight;
        private final int endHeight;
        private final View target;

        /**
         * The duration is read from the enclosing view's animDuration.
         */
        public ExpandAnimation(View target, int startHeight, int endHeight) {
            this.target = target;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            setDuration(animDuration);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            // True because every frame changes this view's layout height.
            return true;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, final Transformation t) {
            int newHeight;
            // Linear interpolation. Example: from 200 to 440 at time 0.5 gives 320.
            newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            contentView.setMaxHeight(newHeight - extraHeight);
            // onClick always hides the toggle before animating, so this branch subtracts
            // extraHeight from the layout height.
            if (toggleContainer.getVisibility() == GONE) {
                target.getLayoutParams().height = newHeight - extraHeight;
            } else {
                target.getLayoutParams().height = newHeight;
            }
            target.requestLayout();
        }
    }

}
