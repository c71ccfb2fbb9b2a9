/*
 * Field marker kept at runtime so reflection can read it.
 */
package com.brirelor.wakiex.data.model.gson

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class SerializeNull
