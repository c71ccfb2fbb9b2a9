/*
 * Stores a string value under its key in the shared value cache, records the key in a group when
 * it has the "name@member" form, evicts other entries while the entry count is above the limit,
 * and then passes the file to every listener queued for that key before clearing that queue. The
 * cache changes happen while holding the store's monitor, so the entry map, group map and size
 * counter change together. The listener map is read and cleared outside that lock.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 缓存值写入时的回调实现。
 * 将值以 key 存入内存缓存并按 "@" 前缀登记分组，超出上限时淘汰其它条目，
 * 然后通知每个等待该 key 的 listener 文件就绪。
 */
public final class CacheWriteCallback implements FunctionCallback {

	public final ScreenContext cache;

	public final String key;

	public final FileReadyListener listener;

	public final File file;

	public CacheWriteCallback(ScreenContext cache, String key, FileReadyListener downloadListener, File file) {
		this.cache = cache;
		this.key = key;
		this.listener = downloadListener;
		this.file = file;
	}

	@Override
	public final void onValue(Object a) {
		ScreenContext cache = this.cache;
		String key = this.key;
		FileReadyListener downloadListener = this.listener;
		File file = this.file;
		// The value must be a String; any other type fails this cast.
		String value = (String) a;
		ComplexColor store = cache.valueCache;
		store.getClass();
		if (key != null && value != null) {
			// 将值放入内存缓存，key 已存在时计数不变
			synchronized (store) {
				// Counting up first and undoing it when put replaces an old value keeps size equal
				// to the number of distinct keys.
				store.size++;
				if (((LinkedHashMap) store.entries).put(key, value) != null) {
					store.size--;
				}
			}

			// For "user@42" the group is "user" and the member "42"; a key without "@" gives one
			// part and is not grouped, and with more than one "@" only the first two parts are
			// used.
			String[] parts = key.split("@");
			if (parts.length > 1) {
				synchronized (store) {
					ArrayList group = (ArrayList) ((LinkedHashMap) store.groups).get(parts[0]);
					if (group == null) {
						group = new ArrayList<>();
						((LinkedHashMap) store.groups).put(parts[0], group);
					}
					// The contains check keeps each member once per group, even when the same key
					// is written again.
					if (!group.contains(parts[1])) {
						group.add(parts[1]);
					}
				}
			}

			// 超出上限时淘汰除当前 key 以外的条目
			synchronized (store) {
				Iterator iterator = ((LinkedHashMap) store.entries).entrySet().iterator();
				// Iteration follows the map's insertion order, so the oldest entries go first; the
				// key just written is skipped, so it stays even when it is the last entry left.
				while (iterator.hasNext() && store.size > 10485760 && !((LinkedHashMap) store.entries).isEmpty()) {
					Map.Entry entry = (Map.Entry) iterator.next();
					String entryKey = (String) entry.getKey();
					if (key.equals(entryKey)) {
						continue;
					}
					entry.getValue();
					store.size--;
					iterator.remove();
					// Removing an entry also drops its member from its group, and drops the group
					// once it is empty, so groups list no evicted keys.
					String[] entryParts = entryKey.split("@");
					if (entryParts.length > 1) {
						ArrayList entryGroup = (ArrayList) ((LinkedHashMap) store.groups).get(entryParts[0]);
						if (entryGroup != null) {
							entryGroup.remove(entryParts[1]);
							if (entryGroup.isEmpty()) {
								((LinkedHashMap) store.groups).remove(entryParts[0]);
							}
						}
					}
				}
			}

			Iterable waiting = (List) cache.waitingListeners.get(key);
			if (waiting != null) {
				for (FileReadyListener waitingListener : (Iterable<FileReadyListener>) waiting) {
					waitingListener.onFileReady(file);
				}
			}

			// Clearing the queue after notifying means each listener queued for this key is called
			// once for this value.
			cache.waitingListeners.remove(key);
			return;
		}
		// Reached only when key or value is null; nothing is stored and no listener runs.
		DebugLog.fail("key == null || value == null");
	}
}
