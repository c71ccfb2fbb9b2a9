/*
 * Renders a quoted message inside a chat bubble. bindQuote hides the whole view when there is no
 * quote; otherwise it sets the author name and picks one body presentation. The checks run in a
 * fixed order: unavailable, image, voice, gift, then plain text. So a quote carrying both an image
 * and a gift attachment shows as an image. Every branch sets the text, the start drawable and the
 * visibility of both image views, so a reused view keeps nothing from the quote it showed before.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat.message

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.attachment.AttachmentContent
import com.brirelor.wakiex.domain.model.chat.message.ChatMessageQuote
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftImageView
import unnamed.GiftImageSize
import unnamed.TextHighlighter
import unnamed.UserNameFormatter
import com.brirelor.wakiex.presentation.foundation.extentions.setCompoundDrawableSet
import kotterknife.bindView

class ChatMessageQuoteView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * The views are looked up by id from this layout's children on first access, so they must not
     * be read before inflation finishes.
     */
    private val nameView by bindView<TextView>(R.id.quote_name)
    private val textView by bindView<TextView>(R.id.quote_text)
    private val imageView by bindView<SimpleDraweeView>(R.id.quote_image)
    private val giftImageView: GiftImageView by bindView(R.id.giftImage)

    fun bindQuote(quote: ChatMessageQuote?) {
        if (quote == null) {
            visibility = GONE
            return
        }
        visibility = VISIBLE

        nameView.text = UserNameFormatter.getDisplayName(quote.author, context)

        // An unavailable quote shows its own text in italics over the whole length. For empty text
        // the span covers 0..0.
        if (!quote.isAvailable) {
            val text = SpannableString(quote.text)
            text.setSpan(StyleSpan(Typeface.ITALIC), 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            textView.text = text
            // The start drawable is cleared in every branch except voice, so the headphones icon
            // never stays on a reused view.
            textView.setCompoundDrawableSet(start = null)
            imageView.visibility = GONE
            giftImageView.visibility = GONE

        } else if (quote.findImageAttachment() != null) {
            textView.text = resources.getString(R.string.chat_message_quote_image)
            textView.setCompoundDrawableSet(start = null)
            imageView.visibility = VISIBLE
            // The attachment is looked up again here, and its content is assumed to be an Image.
            // Any other content type makes this cast throw.
            val image = quote.findImageAttachment()!!.content as AttachmentContent.Image
            // The URL is built for the size string "50" and loaded as a small thumbnail next to
            // the text.
            imageView.setImageURI(Uri.parse(image.getUrlWithSize("50")))
            giftImageView.visibility = GONE

        } else if (quote.findVoiceMessageAttachment() != null) {
            textView.text = resources.getString(R.string.chat_message_quote_voice)
            textView.setCompoundDrawableSet(
                    start = R.drawable.ic_baseline_headphones_16)
            imageView.visibility = GONE
            giftImageView.visibility = GONE

        } else if (quote.findGiftAttachment() != null) {
            val gift = (quote.findGiftAttachment()!!.content as AttachmentContent.Gift).gift
            textView.text = gift.title
            textView.setCompoundDrawableSet(start = null)
            imageView.visibility = GONE
            giftImageView.visibility = VISIBLE
            // Gifts use the small image size here, with the discount badge turned off.
            giftImageView.showGift(gift, imageSize = GiftImageSize.SMALL, showDiscount = false)

        } else {
            // This is the fallback for available quotes without a recognised attachment: plain
            // text passed through TextHighlighter.
            textView.text = TextHighlighter.highlight(quote.text)
            textView.setCompoundDrawableSet(start = null)
            imageView.visibility = GONE
            giftImageView.visibility = GONE
        }
    }

    /**
     * Writes straight into the existing layoutParams, so the view must already have params from
     * its parent. A null value throws here.
     */
    fun setWidth(width: Int) {
        layoutParams.width = width
        invalidate()
    }
}
