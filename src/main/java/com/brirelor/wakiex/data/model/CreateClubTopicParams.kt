/*
 * Bundles a topic title, language code, club id and two flags privately.
 */
package com.brirelor.wakiex.data.model

class CreateClubTopicParams(
        private val title: String,
        private val languageCode: String,
        private val clubId: String,
        private val isAnon: Boolean,
        private val isAnalyzeLanguage: Boolean
)
