package com.brirelor.wakiex.data.model.gson

/**
 * Declared to make a field excluded from (de-)serialization when used with [AnnotationExclusionStrategy]
 * @see AnnotationExclusionStrategy
 * @see SerializeNull
 * */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Exclude
