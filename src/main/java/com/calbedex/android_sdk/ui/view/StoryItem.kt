/*
 * Renders one story as a ConstraintLayout holding a circular image, optional live and new badges
 * and a name label, all rebuilt from scratch on every bind(). bind() stores the theme and story,
 * sets the accessibility description, size, padding and fade, then calls the setup methods in a
 * fixed order. Each setup method adds one child, clones the layout's current constraints into the
 * shared ConstraintSet, connects the child to the image and applies the set back. onLayout later
 * lifts the labels placed outside the image, and applyImageOverlay and resetImageOverlay switch
 * the image's colour filter.
 */
package com.calbedex.android_sdk.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import hu.SdkColors

import q.LabelTextView

import su.LabelPlacement
import su.LabelPosition
import su.WidgetStyle

import t3.ContextCompat

import w3.ColorUtils

import wu.WidgetTheme

import xu.WidgetLayout
import xu.dpToPx

import yu.FontLoader
import yu.ImageLoader

import lu.Story

internal class StoryItem : ConstraintLayout {
    /**
     * Set only by bind(); every setup method returns early when this or story is null, so no
     * children are created without both.
     */
    private var widgetTheme: WidgetTheme? = null
    private var story: Story? = null
    /**
     * Assigned only inside the setup methods, so reading these before a bind() with a non-null
     * theme throws.
     */
    lateinit var tvName: LabelTextView
    private lateinit var tvLiveLabel: LabelTextView
    private lateinit var tvNewLabel: LabelTextView
    lateinit var circleImageView: CircleImageView
    /**
     * Shared by all setup steps; each step clones the current layout first, so constraints applied
     * by earlier steps are carried over rather than lost.
     */
    private lateinit var set: ConstraintSet
    /**
     * Border width of whichever state setupImagePreview chose; onLayout subtracts it when lifting
     * outside labels.
     */
    private var borderWidth: Int = 0
    /**
     * Reused across binds; bind() only refreshes their colour and corner radius.
     */
    private val liveLabelBackground = GradientDrawable()
    private val newLabelBackground = GradientDrawable()

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    /**
     * Makes the item reachable by accessibility services and by keyboard or touch focus; the
     * focusable property needs API 26, so older devices rely on the touch-mode flag alone.
     */
    private fun init() {
        set = ConstraintSet()
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusable = View.FOCUSABLE
        }
        isFocusableInTouchMode = true
    }

    /**
     * Styles the name label from the theme; it runs from a posted runnable in setupNameText, so it
     * takes the item and values explicitly.
     */
    private fun updateNameText(
        item: StoryItem,
        widgetLayout: WidgetLayout,
        config: WidgetTheme,
        story: Story
    ) {
        val tv = item.tvName
        val maxLines = 4

        // Fixed layouts with the name outside the image allow one line; inline or dynamic layouts
        // allow up to 4, e.g. a dynamic grid item wraps a long title over four lines before
        // ellipsizing.
        tv.maxLines = if (widgetLayout == WidgetLayout.FIXED
            && config.namePosition != LabelPosition.INLINE
        ) {
            1
        } else {
            maxLines
        }
        tv.ellipsize = TextUtils.TruncateAt.END
        // Falls back to centred text when the theme gives no alignment.
        tv.textAlignment = item.widgetTheme?.nameAlignment?.toTextViewAlignment() ?: View.TEXT_ALIGNMENT_CENTER
        tv.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        tv.visibility = if (config.showName) {
            View.VISIBLE
        } else {
            View.GONE
        }
        tv.setTextColor(config.nameColor)
        tv.textSize = config.nameTextSize
        tv.text = story.details.title
        FontLoader.getTypeface(tv.context, item.widgetTheme?.nameFont)?.let { tv.typeface = it }
    }

    /**
     * Creates the circular image, picks its border and pins it to the parent's top and both
     * horizontal sides.
     */
    private fun setupImagePreview(set: ConstraintSet) {
        val config = widgetTheme ?: return
        val story = this.story ?: return

        val imageView = CircleImageView(context)
        imageView.id = View.generateViewId()

        imageView.radius = config.imageRadius
        imageView.itemBorderPadding = config.itemBorderPadding
        imageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

        // Seen wins over live: a story that is both seen and live gets the seen border colour and
        // width.
        when {
            story.isSeen -> {
                imageView.borderColor = config.seenBorderColor
                imageView.borderWidth = config.seenBorderWidth
                borderWidth = config.seenBorderWidth
            }
            story.isLive -> {
                imageView.borderColor = config.liveBorderColor
                imageView.borderWidth = config.liveBorderWidth
                borderWidth = config.liveBorderWidth
            }
            else -> {
                imageView.borderColor = config.borderColor
                imageView.borderWidth = config.borderWidth
                borderWidth = config.borderWidth
            }
        }

        circleImageView = imageView
        // Sized by the theme's item width and height, not by the image content.
        addView(imageView, ConstraintLayout.LayoutParams(config.itemWidth, config.itemHeight))

        // Cloned after addView so the new child is part of the set before it is connected.
        set.clone(this)
        set.connect(imageView.id, 6, ConstraintSet.PARENT_ID, 6, 0)
        set.connect(imageView.id, 3, ConstraintSet.PARENT_ID, 3, 0)
        set.connect(imageView.id, 7, ConstraintSet.PARENT_ID, 7)
        set.applyTo(this)

        // Without a URL the image stays empty but its constraints are already applied.
        val imageUrl = story.imageUrl ?: return
        ImageLoader.getInstance().load(imageUrl, imageView)
    }

    /**
     * Adds the live badge; it is created even for non-live stories so the name can still be
     * anchored to it.
     */
    private fun setupItemLiveLabel(set: ConstraintSet) {
        val config = widgetTheme ?: return
        val story = this.story ?: return

        val context: Context = context
        val label = LabelTextView(context)
        label.id = View.generateViewId()

        label.textSize = config.liveLabelTextSize
        label.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        FontLoader.getTypeface(label.context, config.liveLabelFont)?.let { label.typeface = it }
        tvLiveLabel = label

        if (story.isLive) {
            label.text = config.liveLabelText
            label.background = liveLabelBackground
            label.importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
            label.setTextColor(config.liveLabelTextColor)
            label.visibility = VISIBLE

            // dpToPx returns a nullable value, so each result is forced with !!; padding is 8 dp
            // left and right, 2 dp top and bottom.
            val horizontal = label.context.dpToPx(8)!!
            val vertical = label.context.dpToPx(2)!!
            label.setPadding(
                horizontal,
                vertical,
                label.context.dpToPx(8)!!,
                label.context.dpToPx(2)!!
            )
        } else {
            // GONE takes no space when the name is inline; INVISIBLE keeps the badge's measured
            // space while hiding it.
            label.visibility = if (widgetTheme?.namePosition == LabelPosition.INLINE) GONE else INVISIBLE
        }

        addView(label, ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        set.clone(this)

        // OUT centres the badge horizontally under the image's bottom edge; any other placement
        // insets it 8 dp from the image's start and top.
        when (widgetTheme?.labelPlacement) {
            LabelPlacement.OUT -> {
                set.connect(label.id, 6, circleImageView.id, 6, 0)
                set.connect(label.id, 7, circleImageView.id, 7, 0)
                set.connect(label.id, 3, circleImageView.id, 4, 0)
                set.applyTo(this)
            }
            else -> {
                set.connect(label.id, 6, circleImageView.id, 6, context.dpToPx(8)!!)
                set.connect(label.id, 3, circleImageView.id, 3, context.dpToPx(8)!!)
                set.applyTo(this)
            }
        }
    }

    /**
     * Same flow as the live badge, but shown only when the theme enables new labels and the story
     * is new.
     */
    private fun setupItemNewLabel(set: ConstraintSet) {
        val config = widgetTheme ?: return
        val story = this.story ?: return

        val label = LabelTextView(context)
        label.id = View.generateViewId()

        label.textSize = config.newLabelTextSize
        label.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        FontLoader.getTypeface(label.context, config.newLabelFont)?.let { label.typeface = it }
        tvNewLabel = label

        // Reads height before the label has been laid out; onLayout overrides this translation
        // when the placement is OUT.
        label.translationY = -label.height.toFloat() / 2f
        if (widgetTheme?.showNewLabel == true && story.isNew) {
            label.text = config.newLabelText
            label.background = newLabelBackground
            label.setTextColor(config.newLabelTextColor)
            label.visibility = VISIBLE

            val horizontal = label.context.dpToPx(8)!!
            val vertical = label.context.dpToPx(2)!!
            label.setPadding(
                horizontal,
                vertical,
                label.context.dpToPx(8)!!,
                label.context.dpToPx(2)!!
            )
        } else {
            label.visibility = if (widgetTheme?.namePosition == LabelPosition.INLINE) GONE else INVISIBLE
        }

        addView(label, ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        set.clone(this)

        when (widgetTheme?.newLabelPlacement) {
            LabelPlacement.OUT -> {
                set.connect(label.id, 6, circleImageView.id, 6, 0)
                set.connect(label.id, 7, circleImageView.id, 7, 0)
                set.connect(label.id, 3, circleImageView.id, 4, 0)
                set.applyTo(this)
            }
            else -> {
                set.connect(label.id, 6, circleImageView.id, 6, context.dpToPx(8)!!)
                set.connect(label.id, 3, circleImageView.id, 3, context.dpToPx(8)!!)
                set.applyTo(this)
            }
        }
    }

    /**
     * Adds the name label; it must run after the image and both badges exist because its
     * constraints reference their ids.
     */
    private fun setupNameText(set: ConstraintSet, widgetLayout: WidgetLayout) {
        val config = widgetTheme ?: return
        val story = this.story ?: return

        val label = LabelTextView(context)
        label.id = View.generateViewId()
        label.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
        tvName = label

        // Styling is queued on the view's message queue, so text, colour and visibility appear
        // after bind() returns.
        tvName.post {
            updateNameText(this, widgetLayout, config, story)
        }

        // MATCH_CONSTRAINT width lets the label stretch between the two horizontal anchors set
        // below.
        addView(label, ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, LayoutParams.WRAP_CONTENT))
        set.clone(this)

        when (widgetTheme?.namePosition) {
            LabelPosition.INLINE -> {
                // Inline gap defaults to 12 dp when the theme gives none, and is applied on both
                // sides so the name stays inside the image.
                val inlineGap = context.dpToPx(widgetTheme?.nameInlineMargin ?: 12)!!
                set.connect(tvName.id, 7, circleImageView.id, 7, inlineGap)
                set.connect(tvName.id, 6, circleImageView.id, 6, inlineGap)
                // Bottom offset is the image's border padding plus 10 dp, placing the name inside
                // the lower part of the image.
                set.connect(tvName.id, 4, circleImageView.id, 4, circleImageView.itemBorderPadding.toInt() + context.dpToPx(10)!!)
                set.applyTo(this)
            }
            else -> {
                set.connect(tvName.id, 6, circleImageView.id, 6, 0)
                set.connect(tvName.id, 7, circleImageView.id, 7, 0)

                when (widgetTheme?.labelPlacement) {
                    LabelPlacement.OUT -> {
                        // ConstraintSet keeps one top anchor per view, so the next connect
                        // replaces this one and the name ends up under the new badge.
                        set.connect(tvName.id, 3, tvLiveLabel.id, 4, context.dpToPx(4)!!)
                        set.connect(tvName.id, 3, tvNewLabel.id, 4, context.dpToPx(4)!!)
                        set.applyTo(this)
                    }
                    else -> {
                        set.connect(tvName.id, 3, circleImageView.id, 4, context.dpToPx(4)!!)
                        set.applyTo(this)
                    }
                }
            }
        }
    }

    /**
     * Theme overlay colour with alpha taken from a 0–100 opacity; null when the colour is missing
     * or 0 or the opacity is missing or not above 0.
     */
    private val overlayColorFilter: Int?
        get() {
            val overlayColor = widgetTheme?.overlayColor
            val overlayOpacity = widgetTheme?.overlayOpacity

            return if (overlayColor != null &&
                overlayColor != 0 &&
                overlayOpacity != null &&
                overlayOpacity > 0
            ) {
                // Scales the percentage to 0–255, e.g. opacity 50 gives 127.5, truncated to 127.
                val alpha = (overlayOpacity * 2.55).toInt()
                ColorUtils.setAlphaComponent(overlayColor, alpha)
            } else {
                null
            }
        }

    /**
     * Darkens the image: the theme overlay is blended 30% toward black, or a resource colour is
     * used when the theme defines none, drawn over the image with SRC_OVER.
     */
    fun applyImageOverlay() {
        val colorFilter = overlayColorFilter
        circleImageView.setColorFilter(
            colorFilter?.let {
                ColorUtils.blendARGB(it, Color.BLACK, 0.3f)
            } ?: ContextCompat.getColor(context, SdkColors.image_overlay),
            PorterDuff.Mode.SRC_OVER
        )
        // Forces a redraw so the new filter shows at once.
        circleImageView.invalidate()
    }

    /**
     * Returns to the theme's plain overlay, or to transparent when none is set.
     */
    fun resetImageOverlay() {
        val colorFilter = overlayColorFilter
        circleImageView.setColorFilter(
            colorFilter ?: Color.TRANSPARENT,
            PorterDuff.Mode.SRC_OVER
        )
        circleImageView.invalidate()
    }

    /**
     * Rebuilds the whole item for a story; removeAllViews discards children from any earlier bind
     * so views are never duplicated.
     */
    fun bind(
        widgetTheme: WidgetTheme?,
        story: Story,
        widgetLayout: WidgetLayout,
        itemHeight: Int?,
        position: Int,
        numOfStories: Int
    ) {
        removeAllViews()

        // Index is 1-based, e.g. position 0 of 5 stories reads "Story 1 of 5. Title"; dynamic
        // grids use only the title.
        val index = position + 1
        val storyTitle = story.details.title ?: ""
        val contentDescription = when {
            widgetTheme?.widgetStyle == WidgetStyle.GRID && widgetLayout == WidgetLayout.DYNAMIC -> {
                storyTitle
            }

            else -> {
                "Story $index of $numOfStories. $storyTitle"
            }
        }

        // Live status takes precedence and is announced only when the theme has live label text,
        // adding " and seen" for seen stories; unseen stories get the new label text when the
        // theme shows new labels; otherwise seen stories say "Story is seen".
        this.contentDescription = when {
            story.details.live == true -> {
                val liveLabelText = widgetTheme?.liveLabelText
                if (liveLabelText != null) {
                    contentDescription + ". Story is $liveLabelText" +
                            if (story.isSeen) " and seen" else ""
                } else {
                    contentDescription
                }
            }

            !story.isSeen && widgetTheme?.showNewLabel == true -> {
                contentDescription + ". Story is ${widgetTheme.newLabelText}"
            }

            story.isSeen -> {
                "$contentDescription. Story is seen"
            }

            else -> contentDescription
        }

        // A fresh id on each bind; the child views also get generated ids, which the constraints
        // refer to.
        id = View.generateViewId()

        // Fixed layouts wrap the width and use the given height or wrap; dynamic grids fill the
        // parent width, other dynamic styles wrap.
        layoutParams = if (widgetLayout == WidgetLayout.FIXED) {
            val height = itemHeight ?: LayoutParams.WRAP_CONTENT
            ConstraintLayout.LayoutParams(LayoutParams.WRAP_CONTENT, height)
        } else {
            val width = if (widgetTheme?.widgetStyle == WidgetStyle.GRID) {
                LayoutParams.MATCH_PARENT
            } else {
                LayoutParams.WRAP_CONTENT
            }
            ConstraintLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT)
        }

        this.widgetTheme = widgetTheme
        this.story = story

        widgetTheme?.let {
            liveLabelBackground.apply {
                setColor(it.liveLabelBackgroundColor)
                // Corner radius in pixels, giving both badges rounded pill backgrounds.
                cornerRadius = 20f
            }
            newLabelBackground.apply {
                setColor(it.newLabelBackgroundColor)
                cornerRadius = 20f
            }

            // Spacing goes to the end side for fixed and carousel items; grids split it
            // vertically, e.g. itemSpacing 16 gives 8 above and 8 below.
            if (widgetLayout == WidgetLayout.FIXED) {
                setPadding(0, 0, it.itemSpacing, 0)
            } else {
                when (it.widgetStyle) {
                    WidgetStyle.CAROUSEL -> {
                        setPadding(0, 0, it.itemSpacing, 0)
                    }

                    WidgetStyle.GRID -> {
                        setPadding(0, it.itemSpacing / 2, 0, it.itemSpacing / 2)
                    }

                    else -> {}
                }
            }

            // seenOpacity is a percentage, e.g. 40 makes a seen item 0.4 opaque when fading is on;
            // every other case is fully opaque.
            alpha = if (it.fadeSeen && story.isSeen == true) it.seenOpacity * 0.01f else 1.0f
        }

        // Order matters: the badges attach to circleImageView and the name attaches to both
        // badges, so the image comes first and the name last.
        setupImagePreview(set)
        setupItemNewLabel(set)
        setupItemLiveLabel(set)
        setupNameText(set, widgetLayout)
        // Only with a theme, because without one setupImagePreview returns early and
        // circleImageView is never assigned.
        if (widgetTheme != null) resetImageOverlay()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Labels placed outside are lifted by half their height above the image border
        if (widgetTheme?.labelPlacement == LabelPlacement.OUT) {
            // Measured with no limits so the label's natural height is known before the parent
            // lays it out.
            tvLiveLabel.measure(
                MeasureSpec.UNSPECIFIED,
                MeasureSpec.UNSPECIFIED
            )
            // E.g. measured height 20, border 3 and top padding 4 give -10 - 3 - 4 = -17 pixels;
            // the name moves by the same amount to stay under the badge.
            val translationY: Float = -tvLiveLabel.measuredHeight * 0.5f - (borderWidth) - tvLiveLabel.paddingTop
            tvLiveLabel.translationY = translationY
            tvName.translationY = translationY
        }

        if (widgetTheme?.newLabelPlacement == LabelPlacement.OUT) {
            tvNewLabel.measure(
                MeasureSpec.UNSPECIFIED,
                MeasureSpec.UNSPECIFIED
            )
            // When both placements are OUT, this runs second, so the name takes the new badge's
            // offset.
            val translationY: Float = -tvNewLabel.measuredHeight * 0.5f - (borderWidth) - tvNewLabel.paddingTop
            tvNewLabel.translationY = translationY
            tvName.translationY = translationY
        }

        // Translations are set before the parent positions children, so they apply to this layout
        // pass.
        super.onLayout(changed, left, top, right, bottom)
    }
}
