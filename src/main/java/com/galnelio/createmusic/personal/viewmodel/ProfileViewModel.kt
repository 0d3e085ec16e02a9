/*
 * Loads another user's profile, blocks or reports that user, and uploads a new profile cover. Each
 * action launches a coroutine in viewModelScope, calls UserApi, and turns the response into a
 * NetworkResult: code 0 is success, and known error codes cause a logout request or a toast. The
 * result is then published to LiveData or shown as a toast. Only getUserInfo cancels its earlier
 * request. The cover flow is a chain: fetch an upload token, upload the file to OSS, save the new
 * cover name with updateUserInfo, then update the cover LiveData and the session.
 */
package com.galnelio.createmusic.personal.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galnelio.createmusic.CTMApplication
import com.galnelio.createmusic.base.UserSessionManager
import com.galnelio.createmusic.basemodel.UserInfo2Model
import com.galnelio.createmusic.common.base.BaseViewModel
import com.galnelio.createmusic.network.ApiUtil
import com.galnelio.createmusic.newnetwork.SafeRequestCallback
import com.galnelio.createmusic.newnetwork.SafeRequestRunnable
import com.galnelio.createmusic.newnetwork.api.UserApi
import com.galnelio.createmusic.newnetwork.bean.NetworkResult
import com.galnelio.createmusic.utils.AliOssHelper
import com.galnelio.createmusic.utils.UiThreadUtil
import com.galnelio.createmusic.weight.CTMToast
import kotlinx.coroutines.Job
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class ProfileViewModel : BaseViewModel() {
    /**
     * Taken once when the view model is built and shared by every request below, including the one
     * started from the upload callback.
     */
    private val userApi: UserApi = ApiUtil.getUserApiV2()
    /*** 用户详细信息     */
    val userInfo = MutableLiveData<UserInfo2Model?>()
    /**
     * Set to true only when getUserInfo gets code 100202. Nothing in this class resets it to
     * false.
     */
    val notFound = MutableLiveData<Boolean>()
    /**
     * Filled only after both the OSS upload and the profile update succeed, with the cover value
     * the server sends back.
     */
    val cover = MutableLiveData<String?>()

    /*** 拉黑用户*/
    fun blockUser(userId: String) {
        // Any code-0 reply counts as success, even with null data, so the success toast shows
        // whenever the server accepts the request.
        viewModelScope.launch {
            val result = try {
                val apiResponse = userApi.blockUser(userId)
                if (apiResponse.code == 0) {
                    if (apiResponse.data != null) {
                        NetworkResult.Success(apiResponse.data)
                    } else {
                        NetworkResult.Success(null)
                    }
                } else {
                    // Code 100102 enqueues a logout request. Codes 800001 and 999999 show the
                    // server message. Code 900005 shows the message and posts SafeRequestRunnable
                    // to the main thread after 1500 ms. Other codes have no side effect here. An
                    // Error is still returned for every non-zero code, so the when at the end also
                    // runs.
                    when (apiResponse.code) {
                        100102 -> {
                            ApiUtil.getLoginApi().autoLogout().enqueue(SafeRequestCallback())
                        }

                        800001 -> {
                            CTMToast.showOtherStyledToast(apiResponse.message)
                        }

                        900005 -> {
                            CTMToast.showOtherStyledToast(apiResponse.message)
                            UiThreadUtil.getMainHandler().postDelayed(SafeRequestRunnable, 1500)
                        }

                        999999 -> {
                            CTMToast.showOtherStyledToast(apiResponse.message)
                        }
                    }
                    NetworkResult.Error(apiResponse.message, apiResponse.code)
                }
            } catch (e: CancellationException) {
                // Rethrown so that clearing viewModelScope stops the coroutine. Without this, the
                // general Exception branch below would catch the cancellation and turn it into an
                // error toast.
                throw e
            } catch (e: Exception) {
                // If the exception has no message, the Kotlin toString of a null String gives the
                // text "null".
                NetworkResult.Error(e.message.toString(), -1)
            }


            when (result) {
                is NetworkResult.Success -> CTMToast.showStyledToast("已成功拉黑该用户")
                is NetworkResult.Error -> CTMToast.showOtherStyledToast(result.message)
            }
        }
    }

    /**
     * Holds the latest profile request so a new call can cancel the one still running.
     */
    private var infoJob: Job? = null
    fun getUserInfo(userId: String) {
        // Cancelling first keeps a slower earlier reply from overwriting userInfo. For example,
        // with getUserInfo("a") followed quickly by getUserInfo("b"), only b's profile is
        // published.
        infoJob?.cancel()
        infoJob = viewModelScope.launch {
            val result = try {
                val apiResponse = userApi.getUserInfo(userId)
                if (apiResponse.code == 0) {
                    if (apiResponse.data != null) {
                        NetworkResult.Success(apiResponse.data)
                    } else {
                        // Unlike blockUser, a code-0 reply with no data is an error here, because
                        // the success branch below reads result.data.user.id.
                        NetworkResult.Error("服务器返回数据为空", -1)
                    }
                } else {
                    when (apiResponse.code) {
                        100102 -> {
                            ApiUtil.getLoginApi().autoLogout().enqueue(
                                SafeRequestCallback()
                            )
                        }

                        800001 -> {
                            CTMToast.showOtherStyledToast(apiResponse.message)
                        }

                        900005 -> {
                            CTMToast.showOtherStyledToast(apiResponse.message)
                            UiThreadUtil.getMainHandler()
                                .postDelayed(SafeRequestRunnable, 1500)
                        }

                        999999 -> {
                            CTMToast.showOtherStyledToast(apiResponse.message)
                        }
                    }
                    NetworkResult.Error(apiResponse.message, apiResponse.code)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                NetworkResult.Error(e.message.toString(), -1)
            }

            // Throws CancellationException if infoJob was cancelled after the request returned, so
            // a stale reply never reaches the LiveData.
            coroutineContext.ensureActive()

            when (result) {
                is NetworkResult.Success -> {
                    // The session copy is refreshed only when the loaded profile belongs to the
                    // signed-in user. Viewing someone else leaves the session unchanged.
                    if (UserSessionManager.getInstance().isCurrentUser(result.data.user.id)) {
                        UserSessionManager.getInstance().updateUserInfo(result.data)
                    }
                    userInfo.value = result.data
                }

                is NetworkResult.Error -> {
                    // Code 100202 is reported through notFound, not as a toast.
                    if (result.code == 100202) {
                        notFound.value = true
                    } else {
                        CTMToast.showOtherStyledToast(result.message)
                    }
                }
            }
        }
    }

    /*** 举报用户*/
    fun report(userId: String, content: String) {
        viewModelScope.launch {
            val result = try {
                // The target type sent with the report is always "User".
                val apiResponse = userApi.report(userId, "User", content)
                if (apiResponse.code == 0) {
                    if (apiResponse.data != null) {
                        NetworkResult.Success(apiResponse.data)
                    } else {
                        // With null data the success value is an empty string, so the toast below
                        // shows an empty string.
                        NetworkResult.Success("")
                    }
                } else {
                    when (apiResponse.code) {
                        100102 -> {
                            ApiUtil.getLoginApi().autoLogout().enqueue(SafeRequestCallback())
                        }

                        800001 -> {
                            CTMToast.showOtherStyledToast(apiResponse.message)
                        }

                        900005 -> {
                            CTMToast.showOtherStyledToast(apiResponse.message)
                            UiThreadUtil.getMainHandler().postDelayed(SafeRequestRunnable, 1500)
                        }

                        999999 -> {
                            CTMToast.showOtherStyledToast(apiResponse.message)
                        }
                    }
                    NetworkResult.Error(apiResponse.message, apiResponse.code)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                NetworkResult.Error(e.message.toString(), -1)
            }


            when (result) {
                is NetworkResult.Success -> CTMToast.showStyledToast(result.data as String)
                is NetworkResult.Error -> CTMToast.showOtherStyledToast(result.message)
            }
        }
    }

    /**
     * path is the local file to upload. The upload key comes from the server's token reply, not
     * from this path.
     */
    fun getUserCoverToken(path: String) {
        viewModelScope.launch {
            val result = try {
                val apiResponse = userApi.getUserCoverToken()
                if (apiResponse.code == 0) {
                    if (apiResponse.data != null) {
                        NetworkResult.Success(apiResponse.data)
                    } else {
                        NetworkResult.Error("服务器返回数据为空", -1)
                    }
                } else {
                    when (apiResponse.code) {
                        100102 -> {
                            ApiUtil.getLoginApi().autoLogout().enqueue(
                                SafeRequestCallback()
                            )
                        }

                        800001 -> {
                            CTMToast.showOtherStyledToast(apiResponse.message)
                        }

                        900005 -> {
                            CTMToast.showOtherStyledToast(apiResponse.message)
                            UiThreadUtil.getMainHandler()
                                .postDelayed(SafeRequestRunnable, 1500)
                        }

                        999999 -> {
                            CTMToast.showOtherStyledToast(apiResponse.message)
                        }
                    }
                    NetworkResult.Error(apiResponse.message, apiResponse.code)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                NetworkResult.Error(e.message.toString(), -1)
            }

            // Only a successful token reply starts the upload. On failure the only feedback is the
            // toast or logout from the code branches above.
            if (result is NetworkResult.Success) {
                // The helper is built from the whole token reply. The file goes to the key in
                // files.cover.
                val helper = AliOssHelper(CTMApplication.instance, result.data)
                helper.uploadFile(
                    AliOssHelper.UploadBean(path, result.data.files.cover),
                    object : AliOssHelper.UploadFileListener {
                        override fun uploadProgress(progress: Int) {

                        }

                        // once the file is on OSS, store the new cover on the user profile
                        override fun uploadSuccess() {
                            // Only the part after the last "/" is saved. For example,
                            // "users/42/cover.jpg" becomes "cover.jpg".
                            val finalCover = result.data.files.cover.substringAfterLast("/")
                            // uploadSuccess is not a suspend function, so the profile update needs
                            // its own coroutine in viewModelScope.
                            viewModelScope.launch {
                                // This result hides the outer token result inside this block.
                                // result.data below refers to the update reply.
                                val result = try {
                                    val apiResponse = userApi.updateUserInfo(mutableMapOf("cover" to finalCover))
                                    if (apiResponse.code == 0) {
                                        if (apiResponse.data != null) {
                                            NetworkResult.Success(apiResponse.data)
                                        } else {
                                            NetworkResult.Error("服务器返回数据为空", -1)
                                        }
                                    } else {
                                        when (apiResponse.code) {
                                            100102 -> {
                                                ApiUtil.getLoginApi().autoLogout().enqueue(
                                                    SafeRequestCallback()
                                                )
                                            }

                                            800001 -> {
                                                CTMToast.showOtherStyledToast(apiResponse.message)
                                            }

                                            900005 -> {
                                                CTMToast.showOtherStyledToast(apiResponse.message)
                                                UiThreadUtil.getMainHandler()
                                                    .postDelayed(SafeRequestRunnable, 1500)
                                            }

                                            999999 -> {
                                                CTMToast.showOtherStyledToast(apiResponse.message)
                                            }

                                        }
                                        NetworkResult.Error(apiResponse.message, apiResponse.code)
                                    }
                                } catch (e: CancellationException) {
                                    throw e
                                } catch (e: Exception) {
                                    NetworkResult.Error(e.message.toString(), -1)
                                }

                                // If the profile update fails, cover and the session are left
                                // unchanged. Only the code-specific toasts or logout above tell
                                // the user.
                                if (result is NetworkResult.Success) {
                                    cover.value = result.data.cover

                                    // Keeps the session's user in step with the profile the server
                                    // returned after the change.
                                    UserSessionManager.getInstance().updateUser(result.data)
                                }
                            }
                        }

                        override fun uploadFailed(msg: String) {

                        }
                    })

            }
        }
    }
}
