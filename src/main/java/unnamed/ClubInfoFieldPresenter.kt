/*
 * Presents one editable club field, chosen by clubFieldType, on ClubInfoFieldEditActivity. The
 * first onStart copies the club's matching value into currentText and inputText, and later starts
 * ask the view to restore focus instead. Every start with a view attached then pushes the limits,
 * text, input mode, hint and title to the view, and ends by having the view refresh its save menu
 * and counter.
 */
package unnamed

import android.text.InputType
import com.brirelor.android.R
import com.brirelor.wakiex.domain.model.club.Club
import com.brirelor.wakiex.presentation.ui.activity.clubs.ClubInfoFieldEditActivity

class ClubInfoFieldPresenter(
	val clubUpdater: ClubUpdater,
	val club: Club,
	val clubFieldType: ClubFieldType
) : BasePresenter<ClubInfoFieldEditActivity>() {
	/**
	 * Both are set on the first onStart, because firstRun starts true and so that branch always
	 * runs before any read.
	 */
	lateinit var currentText: String
	lateinit var inputText: String

	var focusRequested = false
	var firstRun = true

	override fun onStart() {
		if (firstRun) {
			firstRun = false
			val text = when (clubFieldType) {
				ClubFieldType.CLUB_NAME -> club.title
				ClubFieldType.CLUB_DESCRIPTION -> club.about
				ClubFieldType.CLUB_RULES -> club.rules
				ClubFieldType.MEMBER_NAME -> club.membersName
				ClubFieldType.CLUB_QUESTION -> club.question
			}
			currentText = text
			inputText = currentText
		} else {
			// Uses a safe call because this runs before the null check below.
			view?.requestInputFocus(focusRequested)
		}
		val view = view ?: return
		currentText.let { text ->
			inputText.let { inputText ->
				view.maxLength = clubFieldType.maxLength
				view.allowEmpty = clubFieldType.required
				view.initialText = text
				view.inputView2.setText(inputText)
				if (clubFieldType.multiline) {
					view.inputView2.inputType = view.inputView2.inputType or
						InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_FLAG_IME_MULTI_LINE
				} else {
					// Order matters: setSingleLine also limits the lines and turns on horizontal
					// scrolling, so the next two calls come after it to let long text wrap while
					// the field stays single-line.
					view.inputView2.setSingleLine(true)
					view.inputView2.setMaxLines(5000)
					view.inputView2.setHorizontallyScrolling(false)
					// Puts the cursor after the last character.
					view.inputView2.setSelection(inputText.length)
				}
				when (clubFieldType) {
					ClubFieldType.CLUB_NAME -> {
						view.inputView2.setHint(R.string.club_info_edit_club_name_placeholder)
						view.supportActionBar?.setTitle(R.string.club_info_edit_club_name_screen_title)
					}
					ClubFieldType.CLUB_DESCRIPTION -> {
						view.inputView2.setHint(R.string.club_info_edit_description_placeholder)
						view.supportActionBar?.setTitle(R.string.club_info_edit_description_screen_title)
					}
					ClubFieldType.CLUB_RULES -> {
						view.inputView2.setHint(R.string.club_info_rules_default)
						view.supportActionBar?.setTitle(R.string.club_info_edit_rules_screen_title)
					}
					ClubFieldType.MEMBER_NAME -> {
						view.inputView2.setHint(R.string.club_info_edit_members_name_placeholder)
						view.supportActionBar?.setTitle(R.string.club_info_edit_members_name_screen_title)
					}
					ClubFieldType.CLUB_QUESTION -> {
						view.inputView2.setHint(R.string.club_info_question_default)
						view.supportActionBar?.setTitle(R.string.club_info_edit_question_screen_title)
					}
				}
				// Called last so both see the limits and text set above.
				view.updateSaveMenuVisibility()
				view.updateSymbolCounter()
			}
		}
	}
}
