package com.brirelor.wakiex.domain.model

import android.os.Parcelable
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.JsonObject

/**
 * Общий интерфейс для сущностей с идентификатором.
 *
 *
 * Невалидная сущность помечается идентификатором [Entity.INVALID_ID].
 */
interface Entity : Parcelable {

    /**
     * Уникальный идентификатор сущности.
     *
     * @return уникальный идентификатор сущности
     */
    val id: String?

    /**
     * Помогает понять, является ли сущность валидной.
     *
     * @return true, если идентификатор не равен [INVALID_ID]
     */
    fun isValid(): Boolean {
        // A null id counts as valid here; only the exact INVALID_ID string marks an entity as
        // invalid.
        return id != INVALID_ID
    }

    /**
     * Обновляет поля сущности значениями из JsonObject. Для каждого поля обрабатывается первый ключ
     * (кроме id), который есть в json.
     *
     * @param json JsonObject, содержимое которого будет записано в сущность
     * @param gson десериализатор для значений полей
     */
    fun populateFromJson(json: JsonObject, gson: Gson) {
        // Fields of this class come first, then those of each superclass; the list is rebuilt on
        // every call.
        for (field in collectFields(ArrayList<Field>(), javaClass)) {
            field.setAccessible(true)

            //Находим основной ключ для десериализации, а также все его альтернативы
            var keys: List<String>

            val annotation: SerializedName? = field.getAnnotation(SerializedName::class.java)
            if (annotation == null) { //Нет аннотации, ключ получается из поля.
                keys = listOf<String>(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES.translateName(field))
            } else {
                val key: String = annotation.value
                val alternates: Array<String> = annotation.alternate
                //Нет альтернативных ключей, ключом будет основной.
                keys = if (alternates.isEmpty()) {
                    listOf<String>(key)
                } else { //Основной ключ, затем альтернативные.
                    // The primary key is tried before the alternates, and the first one present in
                    // the json wins.
                    listOf<String>(key) + alternates
                }
            }

            //Обрабатывается только первый ключ, найденный в json.
            for (key in keys) {
                // The id field is never written here, so an update cannot change an entity's
                // identity, even if the json carries another id.
                if (FIELD_ID == key) {
                    continue
                }

                // An absent key leaves the field's current value untouched; this is a partial
                // update, not a reset.
                if (!json.has(key)) {
                    continue
                }

                try {
                    if (Entity::class.java.isAssignableFrom(field.getType())) {//Обработка полей типа Entity
                        val value: JsonElement = json.get(key)
                        if (value is JsonNull) { //В json null
                            field.set(this, null)
                        } else {
                            //Если в поле уже лежит объект с тем же id, обновляем его на месте
                            val entity: Entity? = field.get(this) as Entity?
                            val jsonObject = value.asJsonObject
                            // If the field is null, or the json object has no id or a different
                            // id, control falls through to the generic branch, which replaces the
                            // field with a newly decoded object.
                            if (jsonObject.has(FIELD_ID) &&
                                entity != null &&
                                jsonObject.get(FIELD_ID).asString == entity.id
                            ) {
                                entity.populateFromJson(jsonObject, gson)
                                break
                            }
                        }
                    } else if (MutableCollection::class.java.isAssignableFrom(field.getType()) &&
                        Entity::class.java.isAssignableFrom(getElementClass(field))
                    ) { //Обработка коллекций сущностей

                        // The field must already hold a non-null collection, because the cast
                        // fails on null; it is updated in place, so the same instance stays in the
                        // field.
                        val collection: MutableCollection<Entity> =
                            field.get(this) as MutableCollection<Entity>
                        val value = json.get(key)
                        // A json null leaves the collection as it is.
                        if (value is JsonNull) {
                            break
                        }
                        // Otherwise the value under this key must be an array; any other json
                        // value fails the cast.
                        val jsonArray: JsonArray = value as JsonArray
                        // The ids added here decide which existing elements survive the removal
                        // pass below.
                        val jsonIds = HashSet<String>(jsonArray.size())

                        // Example: the collection holds ids [a, b] and the json has [{id:b},
                        // {id:c}]. Then b is updated in place, c is decoded and appended, a is
                        // removed, and the result is [b, c].
                        for (element in jsonArray) {
                            // Elements that are not objects, or that lack an id, are skipped:
                            // nothing is updated or added for them.
                            if (element !is JsonObject || !element.has(FIELD_ID)) {
                                continue
                            }
                            val elementId = element.get(FIELD_ID).asString
                            jsonIds.add(elementId)
                            var isAlreadyInList = false

                            for (entity in collection) {
                                if (entity.id.equals(elementId)) {
                                    isAlreadyInList = true
                                    entity.populateFromJson(element, gson)
                                    break
                                }
                            }
                            //Если такого объекта нет, то добавляем новый.
                            if (!isAlreadyInList) {
                                //Тип элемента берётся из параметра типа коллекции.
                                val collectionType = field.getGenericType()
                                val listParamClass: Type =
                                    (collectionType as ParameterizedType).actualTypeArguments[0]

                                collection.add(
                                    gson.fromJson<Entity>(
                                        element,
                                        TypeToken.get(listParamClass).type
                                    )
                                )
                            }
                        }
                        var iterator: MutableIterator<Entity> = collection.iterator()

                        // This runs after every element has been matched or added, so each entity
                        // is checked against the full set of ids. An empty array adds no ids, so
                        // every element is removed.
                        while (iterator.hasNext()) { //Удаляем элементы, которых нет в json.
                            if (!jsonIds.contains(iterator.next().id)) {
                                iterator.remove()
                            }
                        }
                        // Entity collections never reach the generic branch below.
                        break
                    }

                    //Остальные поля, а также Entity без совпадающего объекта
                    var genericType: Type? = field.getGenericType()
                    //Для дженериков тип берётся из текущего значения поля
                    if (genericType is TypeVariable<*>) {
                        // For a type-variable field, the runtime class of the current value is
                        // used; a null field leaves no type, so the key is skipped.
                        val currentValue = field.get(this)
                        genericType = if (currentValue != null) currentValue.javaClass else null
                    }

                    if (genericType != null) {
                        val value: JsonElement? = json.get(key)

                        //Десериализуем значение через TypeToken и записываем, если оно не null.
                        val decoded = if (value != null) gson.fromJson<Any>(value, TypeToken.get(genericType).type) else null
                        // A null result never clears the field, so the old value is kept.
                        if (decoded != null) {
                            field.set(this, decoded)
                        }
                    }
                } catch (e: IllegalAccessException) {
                    // Only IllegalAccessException is caught; the key still counts as handled.
                    e.printStackTrace()
                }

                // Once a present key is handled, the remaining alternates are ignored, even if
                // nothing was written.
                break
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * The value isValid compares against.
         */
        const val INVALID_ID: String = "INVALID"
        private const val FIELD_ID = "id"

        /**
         * Собирает объявленные поля класса и всех его суперклассов.
         *
         * @param list ArrayList для записи полей
         * @param c    класс для рефлекшена
         * @return заполненный полями лист
         */
        @JvmStatic
        fun collectFields(list: ArrayList<Field>, c: Class<*>): List<Field> {
            val declaredFields: Array<Field> = c.getDeclaredFields()
            list.addAll(listOf(*declaredFields))
            if (c.getSuperclass() != null) {
                collectFields(list, c.getSuperclass())
            }

            return list
        }

        /**
         * Достает класс элементов коллекции из параметра типа поля.
         *
         * @param field поле коллекции, откуда нужно взять класс
         * @return класс, которым параметризована коллекция
         */
        @JvmStatic
        fun getElementClass(field: Field): Class<*> {
            val listParamClass: Class<*>
            //List<My...>;
            val genericType: Type = field.getGenericType()
            //My...; | ? extends Test | List<Test> | etc.
            val type: Type =
                (genericType as ParameterizedType).actualTypeArguments[0]
            if (type is WildcardType) { //? extends | super
                // Only the first upper bound is used; for `? super X` that bound is Object, so
                // such a field is not treated as an entity collection.
                val upper: Type = type.upperBounds[0]
                if (upper is Class<*>) { //My
                    listParamClass = upper
                } else { //Some<My...> | ...
                    listParamClass = (upper as ParameterizedType).rawType as Class<*>
                }
            } else if (type is ParameterizedType) { //Test<...>
                listParamClass = type.rawType as Class<*>
            } else { //My...
                listParamClass = type as Class<*>
            }

            return listParamClass
        }
    }
}
