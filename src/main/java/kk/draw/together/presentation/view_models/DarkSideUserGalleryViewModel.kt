/*
 * Backs a screen that shows one user's gallery and lets a moderator block the user or change their
 * report rank. Each action starts a coroutine on the IO dispatcher in viewModelScope, calls a
 * repository, and posts the result into a private MutableLiveData that is exposed read-only. For
 * loadUser, updateUserStatus and loadUserList, failures caught by runCatching are dropped, so
 * observers simply receive no new value. pagedGallery builds a Paging flow over the same drawing
 * repository.
 */
package kk.draw.together.presentation.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.drawing.User
import app.drawing.isBan
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import paging.UserGalleryPagingSource
import app.repository.DrawingRepository
import app.repository.UserRepository

/**
 * 闇部屋 ユーザー画像閲覧用ViewModel
 */
class DarkSideUserGalleryViewModel(
    private val darkSideRepository: DrawingRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /** ユーザー情報 */
    private val mutableUser = MutableLiveData<User>()
    val user: LiveData<User> = mutableUser

    /** ユーザー情報のリスト */
    private val mutableUserList = MutableLiveData<List<String>>()
    val userList: LiveData<List<String>> = mutableUserList

    /** ユーザー情報更新状態 */
    private val mutableStatus = MutableLiveData<Int>()
    /**
     * Holds the rank from the last updateUserStatus call whose repository write succeeded.
     */
    val status: LiveData<Int> = mutableStatus

    /**
     * Paging 設定
     */
    private val pagingConfig = PagingConfig(pageSize = 30, enablePlaceholders = true, maxSize = Int.MAX_VALUE)

    /**
     * @param targetUserId ユーザーID
     */
    fun removeUser(targetUserId: String) {
        // Nothing is posted afterwards, so the screen gets no signal that the block finished.
        viewModelScope.launch(Dispatchers.IO) {
            darkSideRepository.addBlockedUser(targetUserId)
        }
    }

    /**
     * ユーザーを読み込む
     * @param targetUserId ユーザーID
     */
    fun loadUser(targetUserId: String) {
        // A null user from the repository is ignored, so user keeps its previous value.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // ユーザー取得
                userRepository.getUser(targetUserId)
            }.onSuccess { user ->
                user?.also { mutableUser.postValue(it) }
            }
        }
    }

    /**
     * ユーザーのステータスを更新
     * @param user ユーザー
     * @param rank 通報数
     */
    fun updateUserStatus(user: User, rank: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // Order matters: a rank of 100 or more yields "BAN" and a rank of 0 yields "S"
                // before isBan is checked, so "C" applies only to other ranks.
                val msg =
                    when {
                        rank >= 100 -> "BAN"
                        rank == 0 -> "S"
                        user.isBan -> "C"
                        else -> ""
                    }
                // For example, rank 5 on a user who is not banned gives an empty message and only
                // the reported count is written, while rank 120 writes the rank with "BAN".
                if (msg.isNotEmpty()) {
                    darkSideRepository.updateUserRank(user.documentId, rank, msg)
                } else {
                    darkSideRepository.updateReportedCount(user.documentId, rank)
                }
            }.onSuccess {
                // Posted only after the chosen repository write returns without throwing.
                mutableStatus.postValue(rank)
            }
        }
    }

    /**
     * ユーザー情報を読み込む
     */
    fun loadUserList() {
        // A successful result replaces userList wholesale.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // ユーザー取得
                darkSideRepository.getAdminHouseIds()
            }.onSuccess { userList ->
                mutableUserList.postValue(userList)
            }
        }
    }

    /**
     * ギャラリー Paging Flow取得
     */
    fun pagedGallery(userId: String) = Pager(pagingConfig) {
        // Pager calls this factory for a fresh source whenever the previous one is invalidated;
        // cachedIn keeps loaded pages for as long as the ViewModel lives, but each pagedGallery
        // call builds a separate Pager, so callers should keep the returned flow.
        UserGalleryPagingSource(darkSideRepository, userId)
    }.flow.cachedIn(viewModelScope)
}
