/*
 * Four rendering modes for content: automatic, native, web and feed.
 */
package unnamed;

public enum ContentRenderMode  {
    AUTOMATIC,
    NATIVE,
    WEB,
    FEED;
}
