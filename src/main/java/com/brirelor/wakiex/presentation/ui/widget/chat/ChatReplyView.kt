/*
 * Shows a preview of a quoted chat message: the author's formatted name, a one-line summary and,
 * for images or gifts, a small picture. setQuote checks the attachments in a fixed order (image,
 * voice, gift, then plain text) and takes the first that matches. Every branch sets the summary
 * text, the compound drawable and the visibility of both image views, so reusing the view for a
 * new quote leaves nothing from the previous one. The close button's listener is supplied by the
 * caller.
 */
package com.brirelor.wakiex.presentation.ui.widget.chat

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.attachment.AttachmentContent
import com.brirelor.wakiex.domain.model.chat.message.ChatMessageQuote
import com.brirelor.wakiex.presentation.ui.widget.gifts.GiftImageView
import unnamed.GiftImageSize
import unnamed.TextHighlighter
import com.brirelor.wakiex.presentation.foundation.getFormattedName
import kotterknife.bindView
import com.brirelor.wakiex.presentation.foundation.extentions.setCompoundDrawableSet

class ChatReplyView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val nameView: TextView by bindView(R.id.quote_name)
    private val textView: TextView by bindView(R.id.quote_text)
    private val closeBtn: View by bindView(R.id.quote_close)
    private val imageView: SimpleDraweeView by bindView(R.id.quote_image)
    private val giftImageView: GiftImageView by bindView(R.id.giftImage)

    fun setQuote(quote: ChatMessageQuote) {
        nameView.text = quote.author.getFormattedName(context)
        textView.text = TextHighlighter.highlightHashTags(quote.text)

        // Image wins over voice and gift, so a quote carrying both an image and a gift shows only
        // the image preview.
        if (quote.findImageAttachment() != null) {
            textView.text = resources.getString(R.string.chat_message_quote_image)
            textView.setCompoundDrawableSet(null)
            imageView.visibility = View.VISIBLE
            // The cast requires the attachment found by findImageAttachment to hold
            // AttachmentContent.Image content, or it throws ClassCastException; the thumbnail URL
            // is requested with size "50".
            imageView.setImageURI(Uri.parse((quote.findImageAttachment()!!.content as AttachmentContent.Image).getUrlWithSize("50")))
            giftImageView.visibility = View.GONE
        } else if (quote.findVoiceMessageAttachment() != null) {
            textView.text = resources.getString(R.string.chat_message_quote_voice)
            textView.setCompoundDrawableSet(R.drawable.ic_baseline_headphones_16)
            imageView.visibility = View.GONE
            giftImageView.visibility = View.GONE
        } else if (quote.findGiftAttachment() != null) {
            // The same cast rule applies here: the gift attachment's content must be
            // AttachmentContent.Gift.
            val gift = (quote.findGiftAttachment()!!.content as AttachmentContent.Gift).gift
            textView.text = gift.title
            textView.setCompoundDrawableSet(null)
            imageView.visibility = View.GONE
            giftImageView.visibility = View.VISIBLE
            giftImageView.showGift(gift, GiftImageSize.SMALL, false)
        } else {
            // Fallback when there is no image, voice or gift attachment: the quote text with
            // hashtags highlighted and no icon.
            textView.text = TextHighlighter.highlightHashTags(quote.text)
            textView.setCompoundDrawableSet(null)
            imageView.visibility = View.GONE
            giftImageView.visibility = View.GONE
        }
    }

    /**
     * Passing null removes any listener from the close button.
     */
    fun setOnCloseClickListener(onClickListener: OnClickListener?) {
        closeBtn.setOnClickListener(onClickListener)
    }
}
