package com.welvera.ecat.ws

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.welvera.ecat.R
import com.welvera.ecat.databases.DatabaseFacade
import com.welvera.ecat.databases.user.models.DBProject
import com.welvera.ecat.events.MyWelveraEvent
import com.welvera.ecat.preferences.EcatEncryptedPreferencesManager
import com.welvera.ecat.preferences.EcatPreferencesManager
import com.welvera.ecat.ws.myhager.WSProject
import com.welvera.ecat.ws.myhager.WSProjectEdit
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Calls the account server (MyWelvera): login, and the user's projects, which are kept in the local user
 * database. The calls run one after another off the main thread and answer on the main thread: null (false
 * for delete) when the call failed. An expired session (401) is renewed with the remembered login and password;
 * without them, or refused, it logs out and posts a MyWelveraEvent.
 */
object NetworkManager {

    enum class LoginState { Success, Fail, Error }

    interface NetworkCallback<in T> {
        fun networkCallback(result: T?)
    }

    internal interface MyWelveraService {
        @POST("login")
        fun login(@Body credentials: Map<String, String>): Call<Login>

        @GET("projects")
        fun getProjects(@Header("Authorization") authorization: String): Call<List<WSProject>>

        @GET("projects/{id}")
        fun getProject(@Header("Authorization") authorization: String, @Path("id") id: Long): Call<WSProject>

        @POST("projects")
        fun addProject(@Header("Authorization") authorization: String, @Body project: WSProjectEdit): Call<WSProject>

        @PUT("projects/{id}")
        fun editProject(@Header("Authorization") authorization: String, @Path("id") id: Long, @Body project: WSProjectEdit): Call<WSProject>

        @DELETE("projects/{id}")
        fun deleteProject(@Header("Authorization") authorization: String, @Path("id") id: Long): Call<Void>
    }

    class Login(val token: String, val accountId: Long)

    private class SessionExpiredException : IOException("The session expired")

    private val executor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())

    private val objectMapper = ObjectMapper().apply {
        registerKotlinModule()
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    }

    private val client = OkHttpClient.Builder()
        .readTimeout(10, TimeUnit.SECONDS)
        .connectTimeout(10, TimeUnit.SECONDS)
        .build()

    /** The setting (APINetworkConstants) first, else the market rule's host, else the placeholder. */
    private fun service(host: String?): MyWelveraService {
        val baseUrl = if (APINetworkConstants.SERVER == null && !host.isNullOrEmpty()) "https://$host/myaccount/api/"
        else APINetworkConstants.BASE_URL_MYACCOUNT
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(JacksonConverterFactory.create(objectMapper))
            .client(client)
            .build()
            .create(MyWelveraService::class.java)
    }

    /** Without an account there is no session to expire: the call fails without asking the server. */
    private fun authorization(): String {
        if (!EcatPreferencesManager.isLoggedOnMyWelvera()) throw IOException("Not logged in")
        return "Bearer ${EcatPreferencesManager.getAccountToken()}"
    }

    /** The body of a successful answer; a 401 throws SessionExpiredException, another failure IOException. */
    private fun <T> Call<T>.answer(): T? {
        val response = execute()
        if (response.code() == 401) throw SessionExpiredException()
        if (!response.isSuccessful) throw IOException("${request().url} answered ${response.code()}")
        return response.body()
    }

    private fun <T> post(callback: NetworkCallback<T>?, result: T?) {
        mainHandler.post { callback?.networkCallback(result) }
    }

    /**
     * Runs [work] off the main thread; a failure gives null. An expired session is renewed with the remembered
     * login and password ("Remember me") and [work] runs once more; without them, or refused, it logs out.
     */
    private fun background(failed: () -> Unit, work: () -> Unit) {
        executor.execute {
            try {
                try {
                    work()
                } catch (e: SessionExpiredException) {
                    if (!relogin()) throw e
                    work()
                }
            } catch (e: SessionExpiredException) {
                EcatPreferencesManager.logoutFromMyWelvera()
                mainHandler.post { EventBus.getDefault().post(MyWelveraEvent(false, true)) }
                failed()
            } catch (e: Exception) {
                Timber.w(e, "The account server call failed")
                failed()
            }
        }
    }

    /** Keeps the account id and token: Success, Fail (credentials refused) or Error (no answer). */
    fun login(email: String, password: String, callback: NetworkCallback<LoginState>?) {
        executor.execute { post(callback, loginNow(email, password)) }
    }

    private fun loginNow(email: String, password: String): LoginState = try {
        val response = service(null).login(mapOf("email" to email, "password" to password)).execute()
        val login = response.body()
        if (response.isSuccessful && login != null) {
            EcatPreferencesManager.setAccountWelveraId(login.accountId.toString())
            EcatPreferencesManager.setAccountToken(login.token)
            LoginState.Success
        } else if (response.code() in 400..499) LoginState.Fail else LoginState.Error
    } catch (e: Exception) {
        Timber.w(e, "The login failed")
        LoginState.Error
    }

    /** Logs in again with the login and password remembered on API 23 and above (AuthenticationActivity). */
    private fun relogin(): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false
        val email = EcatEncryptedPreferencesManager.userLogin ?: return false
        val password = EcatEncryptedPreferencesManager.userPassword ?: return false
        return loginNow(email, password) == LoginState.Success
    }

    /** Replaces the stored projects with the account's; answers its top-level projects. */
    fun getProjects(context: Context?, host: String?, callback: NetworkCallback<List<DBProject>>?) {
        background({ post(callback, null) }) {
            val projects = service(host).getProjects(authorization()).answer().orEmpty()
            val rows = projects.flatMap { it.projectRows() }
            DatabaseFacade.getInstance(context).replaceProjectsAndProjectProducts(rows, projects.flatMapTo(mutableListOf()) { it.productRows() }) { saved ->
                callback?.networkCallback(if (saved == true) rows.filter { it.parentId == 0L } else null)
            }
        }
    }

    /** Stores the project afresh (its sub-projects and products included) and answers it. */
    fun getProject(context: Context?, host: String?, id: Long, callback: NetworkCallback<WSProject>?) {
        background({ post(callback, null) }) {
            save(context, service(host).getProject(authorization(), id).answer()!!, callback)
        }
    }

    /** Adds the project (and the given sub-projects); answers its new id. */
    fun addProject(context: Context?, host: String?, project: DBProject, subProjects: List<DBProject>?, callback: NetworkCallback<Long>?) {
        background({ post(callback, null) }) {
            val added = service(host).addProject(authorization(), WSProjectEdit.build(project, subProjects.orEmpty(), emptyList())).answer()
            post(callback, added!!.id)
        }
    }

    /** Replaces the project on the server and stores the server's answer. */
    fun editProject(context: Context?, host: String?, project: WSProjectEdit, callback: NetworkCallback<Boolean>?) {
        background({ post(callback, null) }) {
            val edited = service(host).editProject(authorization(), project.projectId!!, project).answer()!!
            save(context, edited, object : NetworkCallback<WSProject> {
                override fun networkCallback(result: WSProject?) {
                    callback?.networkCallback(result != null)
                }
            })
        }
    }

    fun deleteProject(context: Context?, host: String?, id: Long, callback: NetworkCallback<Boolean>?) {
        background({ post(callback, false) }) {
            service(host).deleteProject(authorization(), id).answer()
            forget(context, id)
            post(callback, true)
        }
    }

    /** Removes the stored project, its sub-projects and their products. */
    private fun forget(context: Context?, id: Long) {
        val users = DatabaseFacade.getInstance(context).mUserDatabase
        DatabaseFacade.callInBackground {
            val ids = users.projectsDao().getSubProjects(id).map { it.id } + id
            ids.forEach { projectId -> users.projectProductsDao().getProductsForProject(projectId).forEach { users.projectProductsDao().delete(it.id) } }
            users.projectsDao().deleteSubprojects(ids)
        }
    }

    private fun save(context: Context?, project: WSProject, callback: NetworkCallback<WSProject>?) {
        forget(context, project.id)
        DatabaseFacade.getInstance(context).replaceSubProjectsAndSubProjectProducts(project.projectRows(), project.productRows()) { saved ->
            callback?.networkCallback(if (saved == true) project else null)
        }
    }

    @JvmStatic
    fun loadProductImage(baseUrl: String?, name: String?, imageView: ImageView) {
        loadImage(if (name.isNullOrEmpty()) null else "${baseUrl.orEmpty()}$name", imageView)
    }

    /** The thumbnail of a document of the documents API. */
    @JvmStatic
    fun loadDocumentImage(id: Long, imageView: ImageView) {
        loadImage("${APINetworkConstants.BASE_URL_DOCUMENT}documents/$id/thumbnail", imageView)
    }

    @JvmStatic
    fun loadImage(url: String?, imageView: ImageView) {
        Glide.with(imageView)
            .load(url)
            .placeholder(R.drawable.placeholder_ecat)
            .error(R.drawable.placeholder_ecat)
            .into(imageView)
    }
}
