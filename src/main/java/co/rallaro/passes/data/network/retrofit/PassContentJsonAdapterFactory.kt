/*
 * Lets Moshi read a component content item whose JSON shape depends on its component_type field.
 * Moshi asks create about each type, and only a parameterized JsonPassComponentContentItem gets
 * the custom adapter. That adapter reads the item as a generic map and picks a builder by
 * component_type. Each builder decodes the "content" value with Moshi's own adapter for the
 * matching class. Unknown types and decoding failures become null, and writing produces no output.
 */
package co.rallaro.passes.data.network.retrofit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class PassContentJsonAdapterFactory : JsonAdapter.Factory {

    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi
    ): JsonAdapter<JsonPassComponentContentItem<*>>? {
        // Moshi treats a null return as "not handled here" and moves on to the next factory, so
        // every other type is left to the other adapters.
        return when (Types.getRawType(type)) {
            JsonPassComponentContentItem::class.java -> {
                // Only the generic form, such as JsonPassComponentContentItem<*>, is claimed, and
                // the bare raw class gets null.
                return if (type is ParameterizedType) {
                    buildContentAdapter(moshi)
                } else {
                    null
                }
            }

            else -> null
        }
    }

    private fun buildContentAdapter(moshi: Moshi) =
        object : JsonAdapter<JsonPassComponentContentItem<*>>() {

            @Suppress("UNCHECKED_CAST")
            override fun fromJson(reader: JsonReader): JsonPassComponentContentItem<*>? {
                // The whole object is read into a Map first so that component_type can be checked
                // before a target class is chosen, and a JSON null yields null. If component_type
                // is absent, toString gives the text "null", which matches no branch and so
                // returns null.
                return (reader.readJsonValue() as Map<String, Any?>?)?.run {
                    val componentType = get(COMPONENT_TYPE).toString()
                    buildContentItemForType(moshi, componentType, this)
                }
            }

            override fun toJson(writer: JsonWriter, value: JsonPassComponentContentItem<*>?) {
                // Writing is not supported; this adapter only reads from Json
            }
        }

    /*
        Currently we have three content types:
            - Access
            - Data Set
            - List

        We would like to represent every type with its own specific model, so we filter the
        component according to its type and build its respective model. We also return null
        if the component has an unsupported widget type.
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    private fun buildContentItemForType(
        moshi: Moshi,
        componentType: String,
        json: Map<String, Any?>
    ) = when (componentType) {
        ACCESS_CONTENT_TYPE -> buildAccessContent(moshi, json)
        LIST_CONTENT_TYPE -> buildListContent(moshi, json)
        DATA_SET_CONTENT_TYPE -> buildDataSetContent(moshi, json)
        else -> null
    }

    /**
     * Any exception while decoding or casting the content, such as a missing required field, is
     * caught and yields null for this item instead of failing the surrounding parse.
     */
    private fun buildAccessContent(moshi: Moshi, json: Map<String, Any?>) = try {
        val accessWidgetContent: JsonAccessPassComponentContent =
            moshi.adapter(JsonAccessPassComponentContent::class.java)
                .fromJsonValue(json[JSON_CONTENT_KEY]) as JsonAccessPassComponentContent
        JsonPassComponentContentItem(ACCESS_CONTENT_TYPE, accessWidgetContent)
    } catch (e: Exception) {
        null
    }

    private fun buildDataSetContent(moshi: Moshi, json: Map<String, Any?>) = try {
        val jsonAdapter =
            moshi.adapter(JsonDataSetComponentContent::class.java)
        val dataSetContent: JsonDataSetComponentContent =
            jsonAdapter.fromJsonValue(json[JSON_CONTENT_KEY]) as JsonDataSetComponentContent
        JsonPassComponentContentItem(DATA_SET_CONTENT_TYPE, dataSetContent)
    } catch (e: Exception) {
        null
    }

    private fun buildListContent(moshi: Moshi, json: Map<String, Any?>) = try {
        val jsonAdapter = moshi.adapter(JsonListComponentContent::class.java)
        val listContent: JsonListComponentContent =
            jsonAdapter.fromJsonValue(json[JSON_CONTENT_KEY]) as JsonListComponentContent
        JsonPassComponentContentItem(LIST_CONTENT_TYPE, listContent)
    } catch (e: Exception) {
        null
    }

    /**
     * component_type values must match these strings exactly. For example, "data-set" selects
     * buildDataSetContent, while "dataset" gives null.
     */
    companion object {
        private const val JSON_CONTENT_KEY = "content"
        private const val COMPONENT_TYPE = "component_type"
        private const val ACCESS_CONTENT_TYPE = "access-widget"
        private const val LIST_CONTENT_TYPE = "list"
        private const val DATA_SET_CONTENT_TYPE = "data-set"
    }
}
