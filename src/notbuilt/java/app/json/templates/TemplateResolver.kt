package app.json.templates

import com.yandex.div.json.JsonTemplate
import com.yandex.div.json.templates.TemplateProvider
import org.json.JSONObject

/**
 * Resolves a template by ID from the template provider.
 * Throws an exception if the template is not found.
 */
fun TemplateProvider<out JsonTemplate>.resolveTemplate(
    templateId: String,
    json: JSONObject
): JsonTemplate {
    // A null lookup is never returned; it ends in a throw built from json and templateId.
    return this.get(templateId) ?: throw com.yandex.div.json.r(json, templateId)
}
