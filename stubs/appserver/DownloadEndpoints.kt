// Stand-in for the app's resource config server and package CDN (offline resource packages of web pages and games) at AppConfig's base URL.
package appserver

import com.veldelin.module.config.AppConfig
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject

/**
 * - get_resources: every kept project, with full_url, full_md5 and length of its package (the
 *   client compares the utimes with what it holds).
 * - get_resource_dict (ssr_utimes "id`utime,…", what the client holds): every kept SSR project
 *   (the client keeps the answer as its whole SSR list), and as deletes the ids it holds that are
 *   no longer kept.
 * - /offline/ID.zip: the package of project ID, the files of its directory zipped; an SSR
 *   project's web URL: its page.
 * Projects come from stubs/appserver/download-data.json ({"projects": [{id, utime, type, priority,
 * dir, extend}], "ssr": [{id, utime, web, html}]}, dir relative to the working directory), or from what a test puts in [projects] and [ssrProjects].
 */
object DownloadEndpoints {

    const val DATA_FILE = "stubs/appserver/download-data.json"
    const val RESOURCES = "/api/appconfig/resource_conf/get_resources"
    const val SSR = "/api/appconfig/resource_conf/get_resource_dict"

    class Package(val project: JSONObject, val zip: ByteArray)

    val projects: MutableMap<String, Package> = ConcurrentHashMap()

    val ssrProjects: MutableMap<String, JSONObject> = ConcurrentHashMap()

    fun register() {
        File(DATA_FILE).takeIf { it.isFile }?.let { file ->
            val list = JSONObject(file.readText()).getJSONArray("projects")
            for (i in 0 until list.length()) {
                val project = list.getJSONObject(i)
                put(project, zipDir(File(project.remove("dir") as String)))
            }
            val ssr = JSONObject(file.readText()).optJSONArray("ssr") ?: JSONArray()
            for (i in 0 until ssr.length()) {
                val project = ssr.getJSONObject(i)
                putSsr(project, project.remove("html") as String)
            }
        }
        AppServer.register(RESOURCES) { resources() }
        AppServer.register(SSR) { ssr(NetworkEndpoints.form(it.body.clone().readByteArray())["ssr_utimes"].orEmpty()) }
    }

    /** Keeps the SSR [project] (id, utime, web…) and serves [html] at its web URL's path. */
    fun putSsr(project: JSONObject, html: String) {
        ssrProjects[project.getString("id")] = project
        AppServer.register(project.getString("web").toHttpUrl().encodedPath) {
            MockResponse().setHeader("Content-Type", "text/html").setBody(html)
        }
    }

    private fun ssr(utimes: String): MockResponse {
        val list = JSONArray()
        ssrProjects.values.forEach { list.put(it) }
        val held = utimes.split(",").filter { it.isNotBlank() }.map { it.substringBefore("`") }
        return json(JSONObject().put("projects", list).put("deletes", JSONArray(held.filter { it !in ssrProjects })))
    }

    /** Keeps [zip] as the package of [project] (id, utime, type, extend…), adding its URL, MD5 and length. */
    fun put(project: JSONObject, zip: ByteArray) {
        val id = project.getString("id")
        val md5 = MessageDigest.getInstance("MD5").digest(zip).joinToString("") { "%02x".format(it) }
        project.put("full_url", "${AppConfig.LOCAL_SERVER}/offline/$id.zip").put("full_md5", md5)
            .put("length", zip.size).put("is_split_pkg", 0)
        projects[id] = Package(project, zip)
        AppServer.register("/offline/$id.zip") { pkg(id) }
    }

    private fun resources(): MockResponse {
        val list = JSONArray()
        projects.values.forEach { list.put(it.project) }
        return json(JSONObject().put("projects", list))
    }

    private fun pkg(id: String): MockResponse {
        val p = projects[id] ?: return MockResponse().setResponseCode(404)
        return MockResponse().setHeader("Content-Type", "application/zip").setBody(Buffer().write(p.zip))
    }

    private fun json(data: JSONObject) = MockResponse().setHeader("Content-Type", "application/json")
        .setBody(JSONObject().put("status", 1).put("msg", "").put("data", data).toString())

    private fun zipDir(dir: File): ByteArray = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { zip ->
            dir.walkTopDown().filter { it.isFile }.sortedBy { it.path }.forEach {
                zip.putNextEntry(ZipEntry(it.relativeTo(dir).invariantSeparatorsPath))
                zip.write(it.readBytes())
                zip.closeEntry()
            }
        }
    }.toByteArray()
}
