/*
 * Shows one drawing passed in through the launching Intent: its image, the two participants, the
 * date, the drawing time, a like control and links to user and theme galleries. From the options
 * menu, participants can share, save, hide, report or block it. Likes, reports, blocks, hide
 * marking and bitmap caching go to DrawDetailViewModel, and the LiveData observers set up in
 * onCreate answer with snackbars, dialogs, like-icon refreshes and, for sharing, a call to
 * shareDrawing with the cached file. Like clicks change the in-memory drawing at once and set
 * dataChanged, so that the back handler returns the changed drawing and its list index to the
 * caller. Saving goes through the system document picker and writes the rendered image view as a
 * JPEG.
 */
package kk.draw.together.presentation.ui.activity

import android.animation.Animator
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import app.common.ActivityLauncher
import app.common.AnalyticsTracker
import app.common.FileUriProvider
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.DrawDetailBinding
import app.extensions.appendBanner
import app.extensions.createViewBitmap
import app.extensions.getDrawing
import app.extensions.getIsTargetUser
import app.extensions.getIndex
import app.extensions.formatTimestamp
import app.extensions.formatUserNames
import app.extensions.getLocalizedTheme
import app.extensions.getOpponentName
import app.extensions.getScreenSize
import app.extensions.isLikedByCurrentUser
import app.extensions.isParticipant
import app.extensions.loadBannerAd
import app.extensions.loadImageWithLottie
import app.extensions.openInCustomTab
import app.extensions.putDrawing
import app.extensions.putIndex
import app.extensions.showSnackbar
import app.extensions.showToast
import app.extensions.showToastResource
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import java.io.File
import javax.inject.Inject
import kk.draw.together.R
import kk.draw.together.presentation.view_models.DrawDetailViewModel
import app.drawing.LoadState

@AndroidEntryPoint
class DrawDetailActivity : Hilt_DrawDetailActivity() {

    /**
     * The ViewModel is scoped to this activity, so its LiveData and any work in progress survive
     * configuration changes.
     */
    private val viewModel: DrawDetailViewModel by viewModels()

    @Inject
    lateinit var navigatorManager: ActivityLauncher

    @Inject
    lateinit var trackerManager: AnalyticsTracker

    @Inject
    lateinit var fileManager: FileUriProvider

    @Inject
    lateinit var auth: FirebaseAuth

    private val binding by lazy { DrawDetailBinding.inflate(layoutInflater) }
    /**
     * The drawing is read from the Intent on first access and stays the same object afterwards;
     * onLikeClicked changes its likers and likeCount, and the back handler returns this changed
     * instance.
     */
    private val drawing by lazy { intent.getDrawing() }
    /**
     * This is the caller's list index for the drawing; it is only echoed back in the hide and back
     * results.
     */
    private val position by lazy { intent.getIndex() }
    /**
     * The Intent flag is used only to hide the report item, so users cannot report a drawing
     * marked as their own.
     */
    private val isOwnDrawing by lazy { intent.getIsTargetUser() }

    // いいねの変更があったかどうかのフラグ
    private var dataChanged = false

    /**
     * setupUI reads drawing and binding, so the lazy Intent values are resolved here; the back
     * callback must be registered for dataChanged to reach the caller.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupUI()
        setupObservers()
        setupBackHandler()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_detail, menu)
        return true
    }

    /**
     * This runs whenever the menu is prepared. Non-participants get share, hide, save, report and
     * block all hidden; the image search item is not touched and keeps its visibility from the
     * menu resource.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {

        val user = auth.currentUser
        // 参加者でない場合はメニューを非表示
        val isJoined = drawing.isParticipant(user?.uid)
        menu?.findItem(R.id.action_share)?.isVisible = isJoined
        menu?.findItem(R.id.action_hide)?.isVisible = isJoined
        menu?.findItem(R.id.action_save)?.isVisible = isJoined
        menu?.findItem(R.id.action_report)?.isVisible = !isOwnDrawing && isJoined
        menu?.findItem(R.id.action_block)?.isVisible = isJoined
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        viewModel.clearDrawingIds()
    }

    /**
     * Invalidating on every start makes onPrepareOptionsMenu check participation again against the
     * signed-in user each time the activity becomes visible.
     */
    override fun onStart() {
        super.onStart()
        // オプションメニューを再生成
        invalidateOptionsMenu()
    }

    /**
     * Every branch falls through to the super call, so its return value is what the framework
     * receives.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.action_block -> showBlockDialog()
            R.id.action_image_search -> searchImageOnGoogle()
            R.id.action_report -> showReportDialog()
            R.id.action_hide -> showHideDialog()
            R.id.action_save -> saveImage()
            R.id.action_share -> {
                // Share step one renders the displayed image view into a bitmap. If that yields
                // null, the share item does nothing.
                val drawBitmap = binding.imageViewDrawing.createViewBitmap()
                drawBitmap?.let {

                    // The !! throws if the banner resource cannot be decoded into a bitmap.
                    val banner = BitmapFactory.decodeResource(resources, R.mipmap.ic_share_banner)!!
                    val screenSize = getScreenSize()
                    // The banner is fitted to the screen width, which is the first value of
                    // getScreenSize. If appendBanner returns null, the plain drawing bitmap is
                    // shared instead.
                    val combinedBitmap = it.appendBanner(banner, screenSize.first)
                    val shareBitmap = combinedBitmap ?: it
                    // Writing the bitmap to cacheDir happens in the ViewModel; the resulting file
                    // comes back through savedFileData, which calls shareDrawing.
                    viewModel.cacheBitmap(cacheDir, shareBitmap)
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This only asks for confirmation; the outcome is shown later by the reportStateData observer.
     */
    private fun showReportDialog() {

        AlertDialog.Builder(this)
            .setTitle(R.string.report)
            .setMessage(R.string.report_confirm)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                viewModel.reportDrawing(drawing)
                dialog.dismiss()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    /**
     * Hiding marks the drawing through the ViewModel, then returns only the index with result code
     * 302 (not the drawing), which is distinct from the 300 used on back navigation.
     */
    private fun showHideDialog() {

        AlertDialog.Builder(this)
            .setTitle(R.string.hidden_list)
            .setMessage(R.string.hidden_list_message)
            .setPositiveButton(R.string.hidden_list) { dialog, _ ->
                dialog.dismiss()
                viewModel.markDrawingViewed(drawing)
                val intent = Intent()
                intent.putIndex(position)
                setResult(302, intent)
                finish()
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                dialog.dismiss()
            }.show()
    }

    /**
     * When getOpponentName returns an empty name, no dialog opens and nothing is blocked.
     */
    private fun showBlockDialog() {

        val user = FirebaseAuth.getInstance().currentUser
        val opponentName = drawing.getOpponentName(user?.uid)
        if (opponentName.isNotEmpty()) {

            // The opponent name is inserted into the confirmation text through String.format.
            val msg: String = getString(R.string.block_confirm).format(opponentName)

            AlertDialog.Builder(this)
                .setTitle(R.string.block)
                .setMessage(msg)
                .setPositiveButton(R.string.block) { dialog, _ ->
                    dialog.dismiss()
                    viewModel.blockDrawing(drawing)
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }.show()
        }
    }

    /** オブザーバーのセットアップ */
    private fun setupObservers() {

        // Loading, Idle and Failed each map to one snackbar, and Idle is shown as the success
        // message.
        viewModel.blockStateData.observe(this) { state ->
            if (state == LoadState.Loading) {
                binding.root.showSnackbar(R.string.blocking)
            } else if (state == LoadState.Idle) {
                binding.root.showSnackbar(R.string.block_success)
            } else if (state is LoadState.Failed) {
                binding.root.showSnackbar(R.string.block_failed)
            }
        }
        // Second half of the share flow started from the share menu item, fired after
        // cacheBitmap finishes.
        viewModel.savedFileData.observe(this) { file -> shareDrawing(file!!) }
        // The emitted id is ignored. The icon and count are read back from drawing, which
        // onLikeClicked has already changed.
        viewModel.likedDrawingIdData.observe(this) {
            // いいね状況を即時反映
            binding.imageViewDrawingLike.setImageResource(
                if (drawing.isLikedByCurrentUser()) R.drawable.ic_favorite_red else R.drawable.ic_favorite_border_white
            )
            binding.textViewDrawingLikeCount.text = drawing.likeCount.toString()
        }
        viewModel.unlikedDrawingIdData.observe(this) {
            // いいね解除状況を即時反映
            binding.imageViewDrawingLike.setImageResource(
                if (drawing.isLikedByCurrentUser()) R.drawable.ic_favorite_red else R.drawable.ic_favorite_border_white
            )
            binding.textViewDrawingLikeCount.text = drawing.likeCount.toString()
        }
        // Loading shows nothing, Idle opens the "report done" dialog and Failed opens the "report
        // failed" dialog.
        viewModel.reportStateData.observe(this) { state ->
            if (state == LoadState.Loading) {
                // 読み込み中は何も表示しない
            } else if (state == LoadState.Idle) {

                AlertDialog.Builder(this)
                    .setTitle(R.string.report)
                    .setMessage(R.string.report_done)
                    .setPositiveButton(R.string.close) { dialog, _ ->
                        dialog.dismiss()
                    }.show()

            } else if (state is LoadState.Failed) {

                AlertDialog.Builder(this)
                    .setTitle(R.string.report)
                    .setMessage(R.string.report_failed)
                    .setPositiveButton(R.string.close) { dialog, _ ->
                        dialog.dismiss()
                    }.show()
            }
        }
    }

    /**
     * This holds the bitmap taken in saveImage until the document picker returns, because the
     * launcher callback cannot receive it directly.
     */
    private var cachedBitmap: Bitmap? = null
    /**
     * The launcher is registered as a property initializer, so registration happens before the
     * activity starts, as the Activity Result API requires.
     */
    private val saveImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            try {
                // If the picker is cancelled, nothing is written and no toast appears.
                if (result.resultCode == RESULT_OK) {
                    // 保存ダイアログで選択された保存先URIを取得
                    val uri = result.data?.data
                    val bitmap = cachedBitmap
                    if (uri != null && bitmap != null) {
                        // Bitmapの画像データを選択された保存先に書き込む
                        contentResolver.openOutputStream(uri).use {
                            if (it != null) {
                                // JPEG at quality 100 matches the image/jpeg type requested in
                                // saveImage.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                                // 保存成功のトースト表示
                                showToastResource(R.string.my_galley_saved)
                            } else {
                                showToastResource(R.string.error_save_image)
                            }
                        }
                    } else {
                        showToastResource(R.string.error_save_image)
                    }
                }

            } catch (e: Exception) {
                // Any exception, including a failure to open the stream, produces the same error
                // toast as a null URI or a null bitmap.
                showToastResource(R.string.error_save_image)

            } finally {
                // The bitmap is recycled only after an OK result. After a cancel, it stays in
                // cachedBitmap until the next saveImage replaces it.
                if (result.resultCode == RESULT_OK) {
                    cachedBitmap?.recycle()
                }
            }
        }

    /** 写真保存の開始 **/
    private fun saveImage() {
        // キャッシュにImageViewの画像をBitmap化して保持
        cachedBitmap = binding.imageViewDrawing.createViewBitmap()
        // 保存ダイアログを開く
        val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            type = "image/jpeg"  // 画像ファイルのみを対象とする
            // The suggested file name is the localized theme plus .jpg, for example a theme shown
            // as "Cat" gives "Cat.jpg"; the user can change it in the picker.
            putExtra(Intent.EXTRA_TITLE, "${drawing.getLocalizedTheme(this@DrawDetailActivity)}.jpg")
        }
        saveImageLauncher.launch(intent)
    }

    private fun searchImageOnGoogle() {
        // The localized theme is inserted into the search URL format string, and the result opens
        // in a custom tab.
        val theme = drawing.getLocalizedTheme(this)
        val url = getString(R.string.google_image_search_url_format).format(theme)
        this.openInCustomTab(url)
    }

    /** いいねボタンのセットアップ */
    private fun bindLikeButton() {

        // 表示の制御
        binding.textViewDrawingLikeCount.visibility =
            if (drawing.likeCount == 0L) View.INVISIBLE else View.VISIBLE
        // With a like count of 0, the count text is still set to "0" but stays invisible, and only
        // the heart icon shows.
        binding.textViewDrawingLikeCount.text = drawing.likeCount.toString()
        binding.imageViewDrawingLike.setImageResource(
            if (drawing.isLikedByCurrentUser()) R.drawable.ic_favorite_red else R.drawable.ic_favorite_border_white
        )

        // リスナーの設定
        binding.containerDrawingLike.setOnClickListener(::onLikeClicked)
        // The like animation view is shown only while the animation runs and is hidden again when
        // it ends.
        binding.animationViewLike.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {
                binding.animationViewLike.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(p0: Animator) {
                binding.animationViewLike.visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
        })
    }

    /** いいねボタンのクリック */
    private fun onLikeClicked(view: View) {

        // いいね変化のフラグを設定
        dataChanged = true

        // クリックの触り心地をユーザーに
        view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        // いいね解除
        if (drawing.isLikedByCurrentUser()) {
            // Firestoreのいいね解除
            viewModel.unlikeDrawing(drawing.documentId)
            // UIの即時更新
            binding.imageViewDrawingLike.setImageResource(R.drawable.ic_favorite_border_white)
            // The display changes before the model and is computed from the old count. For
            // example, a liked drawing with likeCount 3 shows "2"; with likeCount 1 it shows "0"
            // and the count is hidden.
            binding.textViewDrawingLikeCount.text = (drawing.likeCount - 1L).toString()
            binding.textViewDrawingLikeCount.visibility =
                if (drawing.likeCount - 1L == 0L) View.INVISIBLE else View.VISIBLE
            // ドキュメントオブジェクトの更新
            val user = FirebaseAuth.getInstance().currentUser
            // When signed out, the view changes but the drawing object is not updated.
            if (user != null) {
                val id = user.uid
                // The count drops only when remove reports that the uid was in likers, so
                // likeCount tracks the likers actually removed.
                if (drawing.likers.remove(id)) {
                    drawing.likeCount--
                }
            }

        } else {

            // Firestoreのいいね投稿
            viewModel.likeDrawing(drawing.documentId)
            // UIの即時更新
            binding.animationViewLike.playAnimation()
            binding.imageViewDrawingLike.setImageResource(R.drawable.ic_favorite_red)
            // For example, an unliked drawing with likeCount 0 shows "1" at once, and the count
            // becomes visible.
            binding.textViewDrawingLikeCount.text = (drawing.likeCount + 1L).toString()
            binding.textViewDrawingLikeCount.visibility =
                if (drawing.likeCount + 1L == 0L) View.INVISIBLE else View.VISIBLE
            // ドキュメントオブジェクトのLikers更新
            val user = FirebaseAuth.getInstance().currentUser
            if (user != null) {
                val id = user.uid
                // The count rises only when add reports that likers changed.
                if (drawing.likers.add(id)) {
                    drawing.likeCount++
                }
            }
        }
    }

    /** ギャラリーボタンのセットアップ */
    private fun bindTargetGalleryButtons() {

        // When signed out, both gallery buttons are hidden and no text or listeners are set.
        val user = auth.currentUser ?: run {
            // サインアウト状態の場合はGONE状態
            binding.buttonDrawingTargetGallery1.visibility = View.GONE
            binding.buttonDrawingTargetGallery2.visibility = View.GONE
            return
        }

        // ユーザーのギャラリーボタンを設定（サインイン状態の場合）
        binding.buttonDrawingTargetGallery1.text =
            getString(R.string.format_target_gallery, drawing.user1Name)
        binding.buttonDrawingTargetGallery2.text =
            getString(R.string.format_target_gallery, drawing.user2Name)
        binding.buttonDrawingTargetGallery1.setOnClickListener(::onTargetGallery1Clicked)
        // Long-click listeners are added only when isPremiumUser is true; otherwise a long press
        // does nothing special.
        if (isPremiumUser) {
            binding.buttonDrawingTargetGallery1.setOnLongClickListener(::onTargetGallery1LongClicked)
        }
        binding.buttonDrawingTargetGallery2.setOnClickListener(::onTargetGallery2Clicked)
        if (isPremiumUser) {
            binding.buttonDrawingTargetGallery2.setOnLongClickListener(::onTargetGallery2LongClicked)
        }

        // A viewer who is not a participant sees both users' galleries. A participant sees only
        // the other user's button, because their own is hidden.
        if (drawing.user1Id != user.uid && drawing.user2Id != user.uid) {
            // 自分の絵でない場合は双方のギャラリーボタンを表示
            binding.buttonDrawingTargetGallery1.visibility = View.VISIBLE
            binding.buttonDrawingTargetGallery2.visibility = View.VISIBLE

            // 自分が参加者であった場合以下を処理する
        } else {

            if (drawing.user1Id == user.uid) {
                binding.buttonDrawingTargetGallery1.visibility = View.GONE
                binding.buttonDrawingTargetGallery2.visibility = View.VISIBLE

            } else if (drawing.user2Id == user.uid) {
                binding.buttonDrawingTargetGallery1.visibility = View.VISIBLE
                binding.buttonDrawingTargetGallery2.visibility = View.GONE

            } else {
                binding.buttonDrawingTargetGallery1.visibility = View.GONE
                binding.buttonDrawingTargetGallery2.visibility = View.GONE
            }
        }

        // 幽霊ユーザーのギャラリーは表示しない
        if (drawing.user1Id.startsWith("ghost_")) {
            binding.buttonDrawingTargetGallery1.visibility = View.GONE
        }
        if (drawing.user2Id.startsWith("ghost_")) {
            binding.buttonDrawingTargetGallery2.visibility = View.GONE
        }
    }

    /** ギャラリーボタン1のクリック */
    private fun onTargetGallery1Clicked(view: View) {
        navigatorManager.startTargetGallery(
            this,
            drawing.user1Id,
            drawing.user1Name
        )
    }

    /** ギャラリーボタン1の長押し */
    private fun onTargetGallery1LongClicked(view: View): Boolean {
        // Returning true consumes the long press, so the normal click handler does not also open
        // the target gallery.
        navigatorManager.startDarkSideUserGallery(this, drawing.user1Id)
        return true
    }

    /** ギャラリーボタン2のクリック */
    private fun onTargetGallery2Clicked(view: View) {
        navigatorManager.startTargetGallery(
            this,
            drawing.user2Id,
            drawing.user2Name
        )
    }

    /** ギャラリーボタン2の長押し */
    private fun onTargetGallery2LongClicked(view: View): Boolean {
        navigatorManager.startDarkSideUserGallery(this, drawing.user2Id)
        return true
    }

    /** UIのセットアップ */
    private fun setupUI() {
        flattenActionBar()
        // ActionBarのタイトルをテーマに設定
        title = drawing.getLocalizedTheme(this@DrawDetailActivity)
        // Bindによる共通設定
        binding.imageViewDrawing.loadImageWithLottie(binding.loadingView, drawing.imageUrl)
        binding.textViewDrawingUsers.text = formatUserNames(drawing.user1Name, drawing.user2Name)
        binding.textViewDrawingDate.text = drawing.createdAt.formatTimestamp()
        // The drawing time is shown only when it is positive; zero or a negative value hides the
        // row.
        if (drawing.time > 0) {
            binding.textViewDrawingTime.visibility = View.VISIBLE
            binding.textViewDrawingTime.text = getString(R.string.format_time).format(drawing.time)
        } else {
            binding.textViewDrawingTime.visibility = View.GONE
        }
        // The gallery and like bindings read drawing and auth, so they run after the shared fields
        // are filled.
        bindTargetGalleryButtons()
        bindLikeButton()
        // テーマギャラリーボタンの設定
        binding.buttonDrawingOthers.text =
            getString(R.string.format_theme_gallery, drawing.getLocalizedTheme(this)).format()
        binding.buttonDrawingOthers.setOnClickListener(::onThemeGalleryClicked)
        binding.adView.loadBannerAd()
        // Without premium, the delete button keeps the visibility from the layout and gets no
        // listener.
        if (isPremiumUser) {
            binding.buttonDrawingDelete.visibility = View.VISIBLE
            binding.buttonDrawingDelete.setOnClickListener(::onDeleteClicked)
        }
    }

    /** テーマギャラリーのボタンクリック */
    private fun onThemeGalleryClicked(view: View) {
        navigatorManager.startThemeGallery(
            this,
            drawing.theme,
            drawing.getLocalizedTheme(this)
        )
    }

    /**
     * This writes straight to the drawings document: reported becomes true, reportCount rises by
     * one through a server-side increment, and likeCount is set to 0. The local drawing and the
     * activity result stay unchanged, and only a toast reports the outcome.
     */
    private fun onDeleteClicked(view: View) {
        FirebaseFirestore.getInstance().collection("drawings")
            .document(drawing.documentId).update(
                "reported", true,
                "reportCount", FieldValue.increment(1.0),
                "likeCount", 0
            ).addOnSuccessListener {
                showToast("論理削除しました")
            }
            .addOnFailureListener {
                showToast("論理削除失敗しました")
            }
    }

    /**
     * 描いた絵を共有する
     */
    fun shareDrawing(file: File) {
        try {
            val theme = drawing.getLocalizedTheme(this)
            val text = getString(R.string.format_share_drawing).format(theme)

            val imageUri = fileManager.getUriForFile(file)
            navigatorManager.startShare(this, text, imageUri, contentResolver.getType(imageUri))
            // The share is logged only if startShare returns without throwing.
            trackerManager.logShareDrawing(drawing.houseId, drawing.theme)

        } catch (e: ActivityNotFoundException) {
            showToastResource(R.string.error_share_app_empty)
        } catch (ignore: Exception) {
            showToastResource(R.string.error_share_app)
        }
    }

    /** 戻る操作の処理 */
    private fun setupBackHandler() {

        // This callback replaces the default back behaviour, so it must call finish itself.
        // Without a like change, no result is set and the caller receives the default
        // RESULT_CANCELED.
        onBackPressedDispatcher.addCallback {
            if (dataChanged) {
                val intent = Intent()
                intent.putDrawing(drawing)
                intent.putIndex(position)
                // Result code 300 carries the changed drawing and its index, so the caller can
                // update that list entry.
                setResult(300, intent)
            }
            finish()
        }
    }
}
