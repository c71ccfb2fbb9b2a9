package com.brirelor.wakiex.data.model.gson

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes

/**
 * Excludes from (de-)serialization fields annotated with [Exclude]
 * @see Exclude
 * @see SerializeNull
 * */
class AnnotationExclusionStrategy : ExclusionStrategy {

    /**
     * No whole class is skipped; exclusion is decided field by field.
     */
    override fun shouldSkipClass(clazz: Class<*>): Boolean {
        return false
    }

    override fun shouldSkipField(f: FieldAttributes): Boolean {
        // This works only because Exclude has runtime retention, which lets reflection see it.
        return f.getAnnotation(Exclude::class.java) != null
    }

}
