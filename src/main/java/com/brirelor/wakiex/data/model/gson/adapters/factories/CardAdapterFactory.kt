/*
 * Chooses the Gson adapter for a Card from its "content_type" field. The first create call for a
 * Card type fills a map with delegate adapters, one for each supported FeedContentType, each keyed
 * to its Card<content> parameterization. The same call stores the base Card<*> delegate and the
 * JsonElement and FeedContentType adapters in fields. All later calls reuse these fields, even
 * when a different Gson is passed in. RequestEventTypeAdapter reads each card as a JSON tree and
 * decodes it with the delegate for its content type. It falls back to the base delegate when the
 * type is missing or cannot be converted, and writing always uses the base delegate.
 */
package com.brirelor.wakiex.data.model.gson.adapters.factories

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.brirelor.wakiex.domain.model.feed.Card
import com.brirelor.wakiex.domain.model.feed.CarouselBoostContent
import com.brirelor.wakiex.domain.model.feed.CarouselPromoContent
import com.brirelor.wakiex.domain.model.feed.ClubsPromoContent
import com.brirelor.wakiex.domain.model.feed.FeedContentType
import com.brirelor.wakiex.domain.model.feed.GiftGot
import com.brirelor.wakiex.domain.model.feed.GiftWish
import com.brirelor.wakiex.domain.model.feed.NoNeedWaitContent
import com.brirelor.wakiex.domain.model.feed.SystemQuestion
import com.brirelor.wakiex.domain.model.topic.Topic
import timber.log.Timber
import unnamed.LogTag

class CardAdapterFactory : TypeAdapterFactory {

    /**
     * Written only inside the synchronized block, before initialized is set, and only read after
     * that; it holds eight entries.
     */
    private val ADAPTERS = HashMap<FeedContentType, TypeAdapter<*>>()
    private lateinit var baseTypeAdapter: TypeAdapter<Card<*>>
    private lateinit var elementAdapter: TypeAdapter<JsonElement>
    private lateinit var feedContentTypeTypeAdapter: TypeAdapter<FeedContentType>

    /**
     * Volatile so that a thread which sees true also sees the map and the lateinit fields, which
     * are written before this flag.
     */
    @Volatile
    private var initialized = false

    override fun <T : Any?> create(gson: Gson, token: TypeToken<T>): TypeAdapter<T>? {
        if (!Card::class.java.isAssignableFrom(token.rawType)) {
            return null
        }

        // Double-checked locking: the lock is taken only while the fields are still unset, and the
        // check inside it stops a second thread from filling them again.
        if (!initialized) synchronized(this) {
            if (initialized) return@synchronized
            ADAPTERS[FeedContentType.TOPIC] = gson.getDelegateAdapter(this, object : TypeToken<Card<Topic>>(){})
            ADAPTERS[FeedContentType.SYSTEM_QUESTION] = gson.getDelegateAdapter(this, object : TypeToken<Card<SystemQuestion>>(){})
            ADAPTERS[FeedContentType.GIFT_GOT] = gson.getDelegateAdapter(this, object : TypeToken<Card<GiftGot>>(){})
            ADAPTERS[FeedContentType.GIFT_WISH] = gson.getDelegateAdapter(this, object : TypeToken<Card<GiftWish>>(){})

            ADAPTERS[FeedContentType.CAROUSEL_BOOST] = gson.getDelegateAdapter(this, object : TypeToken<Card<CarouselBoostContent>>(){})
            ADAPTERS[FeedContentType.HINT_NO_NEED_WAIT] = gson.getDelegateAdapter(this, object : TypeToken<Card<NoNeedWaitContent>>(){})
            ADAPTERS[FeedContentType.CAROUSEL_PROMO] = gson.getDelegateAdapter(this, object : TypeToken<Card<CarouselPromoContent>>(){})

            ADAPTERS[FeedContentType.CLUB_AIRS_PROMO] = gson.getDelegateAdapter(this, object : TypeToken<Card<ClubsPromoContent>>(){})

            // Gson skips this factory when it looks up a delegate, so this adapter decodes the
            // card's generic fields without recursing into RequestEventTypeAdapter.
            baseTypeAdapter = gson.getDelegateAdapter(this, object : TypeToken<Card<*>>(){})
            elementAdapter = gson.getAdapter(JsonElement::class.java)
            feedContentTypeTypeAdapter = gson.getAdapter(FeedContentType::class.java)

            initialized = true
        }

        // A new wrapper is returned on each call, but every wrapper reads the shared cached
        // adapters; nullSafe handles JSON null before read or write runs.
        @Suppress("UNCHECKED_CAST")
        return RequestEventTypeAdapter().nullSafe() as TypeAdapter<T>
    }

    inner class RequestEventTypeAdapter : TypeAdapter<Card<*>>() {
        override fun read(reader: JsonReader): Card<*>? {
            // The card is buffered as a tree so that content_type can be inspected and the same
            // object then decoded with the chosen adapter.
            val jsonObject = elementAdapter.read(reader).asJsonObject
            val contentTypeJson = jsonObject["content_type"]
            val contentType: FeedContentType? = contentTypeJson?.let { feedContentTypeTypeAdapter.fromJsonTree(it) }

            if (contentType == null) Timber.tag(LogTag.Gson.tag).e("Unsupported content type: $contentTypeJson")

            // A content type that converts but has no entry in ADAPTERS, for example one outside
            // the eight registered, yields null here, and the !! below throws.
            val adapter = if (contentType == null) baseTypeAdapter else ADAPTERS[contentType]
            return adapter!!.fromJsonTree(jsonObject) as Card<*>?
        }

        override fun write(writer: JsonWriter, card: Card<*>) {
            // The content type plays no part in writing; the base delegate serializes the card as
            // it is.
            baseTypeAdapter.write(writer, card)
        }
    }
}
