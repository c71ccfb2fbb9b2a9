package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Mutable request state made up of a method mode, a body, a retry policy, settings, extras and
 * typed attributes, all starting from defaults in the constructor. copyFrom overwrites this state
 * with another's: it rebuilds the settings field by field and copies extras and attributes in.
 * setOptionalValue stores the body-type attribute, or removes it when given null.
 */
public final class SessionState {
    public Object body;
    public final AttributesMap attributes;
    public final ExtraValues extras;
    public HttpMethodValue mode;
    public NeverRetryPolicy retryPolicy;
    public final SessionSettings settings;

    public SessionState() {
        this.settings = new SessionSettings();
        this.mode = HttpMethodValue.DEFAULT;
        this.extras = new ExtraValues(0);
        this.body = EmptyContent.INSTANCE;
        this.retryPolicy = TimeoutUtil.create();
        this.attributes = new AttributesMap();
    }

    public final void copyFrom(SessionState other) {
        other.getClass();
        // Mode and body are shared by reference with the source, not copied.
        this.mode = other.mode;
        this.body = other.body;
        AttributesMap otherAttributes = other.attributes;
        // The source's body type is applied first. If the source has none, the key is removed
        // here, though the attribute loop below copies over every key the source does have.
        this.setOptionalValue((TypeInfo) otherAttributes.get(BodyTypeAttributeKeys.BODY_TYPE_ATTRIBUTE_KEY));
        SessionSettings sourceSettings = other.settings;
        SessionSettings targetSettings = this.settings;
        sourceSettings.getClass();
        targetSettings.connectTimeout = sourceSettings.connectTimeout;
        String url = sourceSettings.url;
        // url, interceptors and contentType are null-checked through getClass, so a null in the
        // source settings throws NullPointerException partway through the copy.
        url.getClass();
        targetSettings.url = url;
        // Headers go through addHeaders, while the other settings fields are plain assignments.
        targetSettings.addHeaders(sourceSettings.headers);
        List interceptors = sourceSettings.interceptors;
        interceptors.getClass();
        targetSettings.interceptors = interceptors;
        targetSettings.readTimeout = sourceSettings.readTimeout;
        targetSettings.followRedirects = sourceSettings.followRedirects;
        // The target settings get a fresh ExtraValues filled by copyInto from the source's extras,
        // plus an accessor bound to that new object.
        ExtraValues extraValues = new ExtraValues(1);
        DeferredFactory.copyInto(extraValues, sourceSettings.extras);
        targetSettings.extras = extraValues;
        targetSettings.extrasAccessor = new AttributeAccessor(0, extraValues);
        String contentType = sourceSettings.contentType;
        contentType.getClass();
        targetSettings.contentType = contentType;
        targetSettings.method = sourceSettings.method;
        List targetInterceptors = targetSettings.interceptors;
        targetInterceptors.getClass();
        targetSettings.interceptors = targetInterceptors;
        DeferredFactory.copyInto(this.extras, other.extras);
        AttributesMap targetAttributes = this.attributes;
        // Each key in the source attributes is written into this map with getRequired. Keys that
        // exist only here are kept.
        for (AttributeKey key : (List<AttributeKey>) CollectionsKt.R(otherAttributes.getMap().keySet())) {
            targetAttributes.put(key, otherAttributes.getRequired(key));
        }
    }

    /**
     * A null type info removes the body-type key instead of storing null.
     */
    public final void setOptionalValue(TypeInfo typeInfo) {
        if(typeInfo != null) {
            this.attributes.put(BodyTypeAttributeKeys.BODY_TYPE_ATTRIBUTE_KEY, typeInfo);
            return;
        }
        this.attributes.getMap().remove(BodyTypeAttributeKeys.BODY_TYPE_ATTRIBUTE_KEY);
    }
}
