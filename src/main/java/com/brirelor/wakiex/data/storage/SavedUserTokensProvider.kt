/*
 * Keeps up to three saved user auth tokens in memory and mirrors them to Google Play services
 * Block Store as JSON bytes. The constructor starts an asynchronous read, and isLoaded stays false
 * until that read succeeds or fails. Until then, each mutator records itself in pendingChanges and
 * still edits the in-memory list, while writeList does nothing. After a successful read, the
 * parsed list replaces the in-memory one and the recorded calls run again, now writing. All state
 * is guarded by locking on blockstoreClient, including inside the Task listeners.
 */
package com.brirelor.wakiex.data.storage

import android.content.Context
import android.os.SystemClock
import com.google.android.gms.auth.blockstore.Blockstore
import com.google.android.gms.auth.blockstore.BlockstoreClient
import com.google.android.gms.auth.blockstore.StoreBytesData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brirelor.wakiex.domain.model.SavedUserToken
import com.brirelor.wakiex.domain.model.users.User
import timber.log.Timber

class SavedUserTokensProvider(
    context: Context,
    private val gson: Gson,
) : ISavedUserTokensProvider {

    private val blockstoreClient: BlockstoreClient = Blockstore.getClient(context)

    /**
     * No order is kept here; getList sorts on every call, newest lastAuthTime first. It is a var
     * because add and the read callback replace it rather than mutate it.
     */
    private var savedUserTokenList = mutableListOf<SavedUserToken>()

    private var isLoaded = false

    /**
     * Mutator calls made before the first read finishes. They are replayed in order after a
     * successful read and dropped after a failed one.
     */
    private val pendingChanges = mutableListOf<() -> Unit>()

    init {
        Timber.tag("FastLoginBlockstore").e(RuntimeException())
        initList()
    }

    /**
     * sortedByDescending builds a new list, so callers never get the internal mutable list.
     */
    override fun getList(): List<SavedUserToken> {
        Timber.tag("FastLoginBlockstore").d("getting list")
        return synchronized(blockstoreClient) {
            savedUserTokenList
                .sortedByDescending { it.lastAuthTime.toMillis(false) }
        }
    }

    /**
     * Deduplicates by user id, then caps the list at three. Example: with A, B and C stored,
     * adding D appends it, the size becomes 4, and the list is sorted by lastAuthTime with the
     * three newest kept. Adding B again replaces B's entry, so the size stays 3 and nothing is
     * trimmed.
     */
    override fun add(user: User, authToken: String): Unit = synchronized(blockstoreClient) {
        // Before the load finishes, the call is recorded and still applied below. writeList then
        // returns early, and the recorded call repeats the same edit on the loaded list.
        if (!isLoaded) pendingChanges.add { add(user, authToken) }
        with(savedUserTokenList) {
            // Remove token of current user (if exists)
            removeAll { it.userId == user.id }
            // Add current user to tokens
            add(SavedUserToken(user, authToken))
            // Remove oldest tokens
            if (size > 3) {
                savedUserTokenList = savedUserTokenList
                    .sortedByDescending { it.lastAuthTime.toMillis(false) }
                    .take(3)
                    .toMutableList()
            }
        }
        writeList()
    }

    override fun remove(userId: String): Unit = synchronized(blockstoreClient) {
        if (!isLoaded) pendingChanges.add { remove(userId) }
        savedUserTokenList.removeAll { it.userId == userId }
        writeList()
    }

    override fun removeToken(token: String): Unit = synchronized(blockstoreClient) {
        if (!isLoaded) pendingChanges.add { removeToken(token) }
        savedUserTokenList.removeAll { it.authToken == token }
        writeList()
    }

    override fun updateUser(user: User): Unit = synchronized(blockstoreClient) {
        if (!isLoaded) pendingChanges.add { updateUser(user) }
        // A user id with no entry leaves the list unchanged, but the list is still written.
        savedUserTokenList.find { it.userId == user.id}?.let {
            it.update(user)
        }
        writeList()
    }

    /**
     * Stores an empty byte array rather than a serialized empty list, and does so even before the
     * load, unlike writeList. The initial read turns empty bytes into an empty list.
     */
    override fun clear() {
        val startMillis = SystemClock.elapsedRealtime()
        synchronized(blockstoreClient) {
            if (!isLoaded) pendingChanges.add { clear() }
            savedUserTokenList.clear()

            Timber.tag("FastLoginBlockstore").d("Start clearing")

            val storeRequest = StoreBytesData.Builder()
                .setBytes(byteArrayOf())
                .build()

            blockstoreClient.storeBytes(storeRequest)
                .addOnSuccessListener {
                    val duration = SystemClock.elapsedRealtime() - startMillis
                    Timber.tag("FastLoginBlockstore").d("Finish clearing: success in $duration ms")
                }
                .addOnFailureListener {
                    val duration = SystemClock.elapsedRealtime() - startMillis
                    Timber.tag("FastLoginBlockstore").d(it, "Finish clearing: failed in $duration ms")
                }
        }
    }

    /**
     * Serializes the whole list each time. The Block Store write is asynchronous and its outcome
     * is only logged, so after a failed write, memory and storage differ.
     */
    private fun writeList() {
        val startMillis = SystemClock.elapsedRealtime()
        synchronized(blockstoreClient) {
            // Keeps writes from running before the stored value has been read and has replaced the
            // list.
            if (!isLoaded) return
            Timber.tag("FastLoginBlockstore").d("Start writing")

            val dataString = gson.toJsonTree(savedUserTokenList).toString()
            val storeRequest = StoreBytesData.Builder()
                .setBytes(dataString.toByteArray())
                .build()

            blockstoreClient.storeBytes(storeRequest)
                .addOnSuccessListener {
                    val duration = SystemClock.elapsedRealtime() - startMillis
                    Timber.tag("FastLoginBlockstore").d("Finish writing: success in $duration ms")
                }
                .addOnFailureListener {
                    val duration = SystemClock.elapsedRealtime() - startMillis
                    Timber.tag("FastLoginBlockstore").d(it, "Finish writing: failed in $duration ms")
                }
        }
    }

    private fun initList() {
        val startMillis = SystemClock.elapsedRealtime()
        synchronized(blockstoreClient) {
            Timber.tag("FastLoginBlockstore").d("Start reading")
            blockstoreClient.retrieveBytes()
                .addOnSuccessListener {
                    // This listener runs later, outside the outer block, so it takes the lock
                    // again before touching shared state.
                    synchronized(blockstoreClient) {
                        val dataString = it?.let { String(it) }
                        // The stored value holds auth tokens, so only its length is logged
                        Timber.tag("FastLoginBlockstore").d("Value read: length = ${dataString?.length}")

                        // Null or empty bytes, including those written by clear, give an empty
                        // list. JSON that does not parse is logged and also gives an empty list.
                        savedUserTokenList = if (dataString.isNullOrEmpty()) {
                            mutableListOf()
                        } else {
                            try {
                                val userTokenType = object : TypeToken<List<SavedUserToken>>() {}.type
                                val userTokenList: MutableList<SavedUserToken> = gson.fromJson(dataString, userTokenType)
                                userTokenList
                            } catch (e: Exception) {
                                Timber.tag("FastLoginBlockstore").d(e, "Read value parse error")
                                mutableListOf()
                            }
                        }
                        // Set before the replay so the replayed calls take the normal path and
                        // each call reaches writeList.
                        isLoaded = true
                        // Copied and cleared first, so the loop runs over a snapshot rather than
                        // the shared list.
                        val changes = pendingChanges.toList()
                        pendingChanges.clear()
                        changes.forEach { it() }
                    }

                    val duration = SystemClock.elapsedRealtime() - startMillis
                    Timber.tag("FastLoginBlockstore").d("Finish reading: success in $duration ms")
                }
                .addOnFailureListener {
                    val duration = SystemClock.elapsedRealtime() - startMillis
                    Timber.tag("FastLoginBlockstore").d(it, "Finish reading: failed in $duration ms")
                    // After a failed read, the in-memory list already holds any recorded edits. It
                    // is written over the stored value only if at least one edit was made.
                    synchronized(blockstoreClient) {
                        isLoaded = true
                        if (pendingChanges.isNotEmpty()) {
                            pendingChanges.clear()
                            writeList()
                        }
                    }
                }
        }
    }

    companion object
}
