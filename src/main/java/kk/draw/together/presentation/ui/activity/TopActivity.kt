/*
 * Builds the app's start screen: two horizontal lists (rooms and the user's past drawings), a
 * greeting with the display name, and buttons that start the draw, room, quiz, setting and profile
 * screens. onCreate sets up views, observers and click handlers, then asks TopViewModel to load
 * data, and the LiveData observers fill the lists. Screens whose results matter are opened through
 * two result launchers, and their result codes decide whether a list item is updated, removed or
 * reloaded. Each onStart refreshes the name, opening a blocking name dialog while it is blank, and
 * connects the billing client so purchase updates reach AdGate.
 */
package kk.draw.together.presentation.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import billing.AdGate
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.UserProfileChangeRequest
import app.common.ActivityLauncher
import app.common.AnalyticsTracker
import app.common.Navigator
import app.common.TextValidator as ValidatorManager
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityTopBinding
import app.drawing.Room
import app.extensions.getDrawing
import app.extensions.getIndex
import app.extensions.getRoomName
import app.extensions.hasRoomName
import app.extensions.openGooglePlay
import app.extensions.showToastResource
import javax.inject.Inject
import kk.draw.together.R
import kk.draw.together.presentation.view_models.TopViewModel
import app.ui.lists.DrawingListAdapter
import app.ui.lists.MixedContentAdapter
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchasesUpdatedListener
import app.validation.ValidationResult
import java.util.Random

@AndroidEntryPoint
class TopActivity : Hilt_TopActivity() {
    @Inject
    lateinit var validatorManager: ValidatorManager
    @Inject
    lateinit var navigator: Navigator
    /**
     * Starts screens directly, while navigator only builds intents that are then launched through
     * the result launchers below.
     */
    @Inject
    lateinit var navigatorManager: ActivityLauncher
    @Inject
    lateinit var trackerManager: AnalyticsTracker
    @Inject
    lateinit var firebaseAuth: FirebaseAuth

    /**
     * Holds the rooms, galleries and review flag as LiveData that observeViewModel subscribes to.
     */
    private val viewModel by viewModels<TopViewModel>()
    // The name dialog showing, so a later start doesn't stack another one over it.
    private var displayNameDialog: AlertDialog? = null

    /**
     * Inflated on first access, which happens in setContentView in onCreate, so every view access
     * comes after that.
     */
    private val binding by lazy {
        ActivityTopBinding.inflate(layoutInflater)
    }

    /**
     * Tapping a room hands that Room to showRoomDialog.
     */
    private val featuresAdapter by lazy {
        MixedContentAdapter {
            showRoomDialog(it)
        }
    }

    /**
     * Opens the draw detail screen with the tapped drawing and its list index; that same index
     * comes back under result code 302 so the item can be removed.
     */
    private val historiesAdapter by lazy {
        DrawingListAdapter { drawing, index ->
            val intent = navigator.createDrawDetailIntent(
                this,
                drawing,
                index,
                isTargetUser = false
            )
            // Going through drawingLauncher routes the returned result to handleDrawingResult.
            drawingLauncher.launch(intent)
        }
    }

    // 描画詳細画面からの戻り値を受け取る
    private val drawingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handleDrawingResult(result)
    }

    // ギャラリー系画面からの戻り値を受け取る
    private val pageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        handlePageResult(result)
    }

    /**
     * Called by the billing client with each purchase update; kept as a property so the lazily
     * built client can register it.
     */
    private val purchasesListener: PurchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        handlePurchases(billingResult, purchases)
    }
    // 購入状況の管理：PurchasesUpdatedListener

    // PBLとBillingClientの接続：BillingClient
    private val billingClient by lazy {
        // Built only on first use in connectBilling, and the same client is reused on every later
        // onStart.
        BillingClient
            .newBuilder(this)
            .enablePendingPurchases()
            .setListener(purchasesListener)
            .build()
    }

    // region 画面共通動作
    // 開始
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the hardware volume keys change the music stream while this screen is in front.
        volumeControlStream = AudioManager.STREAM_MUSIC

        // Viewの構築
        setContentView(binding.root)

        // RecyclerViewの設定
        setupRecyclerViews()

        // クリックの設定
        setupClickListeners()

        // ViewModelの購読
        observeViewModel()

        // 一定確率でアニメーション
        playRandomShake()

        // Runs after the views are set up, and may at once start the draw screen when the launch
        // intent carries a room name.
        handleIncomingIntent()

        // The observers are registered before these loads, so their results are shown as soon as
        // they arrive.
        viewModel.loadGalleries()
        viewModel.loadRooms()
        viewModel.loadReviewCount()
    }

    // スタート
    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so a name changed on another screen is shown on return.
        refreshUserName()
        connectBilling()
    }
    // endregion

    // region ユーザー名表示
    private fun showUserName(name: String?) {
        // A null or blank name clears the label; a name such as "Ann" is inserted into the
        // format_name string.
        binding.textViewTopUserName.text = if (name.isNullOrBlank()) {
            ""
        } else {
            getString(R.string.format_name).format(name)
        }
    }

    private fun refreshUserName() {
        // ユーザーオブジェクトから名前を取得
        val user = FirebaseAuth.getInstance().currentUser
        // 取得した名前をTextViewに表示
        val name = user?.displayName
        // The dialog is opened only when the name is blank and no earlier name dialog is still
        // showing, so repeated onStart calls don't stack dialogs.
        showUserName(name)

        // 未設定であれば設定ダイアログを生成
        if (name.isNullOrBlank() && displayNameDialog?.isShowing != true) showDisplayNameDialog()
    }
    // endregion

    // region 画面遷移一覧
    // 描画詳細画面から戻ってきたときの処理
    private fun handleDrawingResult(result: ActivityResult) {
        // 描画詳細画面からの戻り値
        when (result.resultCode) {
            // Result code 300 with a drawing in the returned intent replaces the matching item in
            // the history list.
            300 -> {
                result.data?.let { intent ->
                    intent.getDrawing()?.let { drawing ->
                        historiesAdapter.updateItem(drawing)
                    }
                }
            }
            // Result code 302 removes the item at the index read from the returned intent.
            302 -> {
                result.data?.let { intent ->
                    val position = intent.getIndex()
                    historiesAdapter.removeItemAt(position)
                }
            }
        }
    }

    // 画面から戻ってきたときの処理　ギャラリーリクエスト
    private fun handlePageResult(result: ActivityResult) {
        // ギャラリーからの戻り値
        if (result.resultCode == 301) {
            // Result code 301 reloads the galleries; any other code leaves the list unchanged.
            viewModel.loadGalleries()
        }
    }

    // 画面起動時に部屋名を受け取ったら描画画面に遷移する
    private fun handleIncomingIntent() {
        // Checks the intent the activity was launched with, not a later one.
        intent.let { intent ->
            // 部屋名呼び出し
            if (intent.hasRoomName()) {
                val roomName = intent.getRoomName()
                if (roomName.isNotEmpty()) {
                    // Passes this class's name to the draw screen; the extras are cleared
                    // afterwards so the same room name isn't acted on again.
                    navigatorManager.startDraw(this, roomName, this::class.java.name)
                    // extrasはコピーが返るため、Intent側を置き換えて残留データクリア
                    intent.replaceExtras(Bundle())
                }
            }
        }
    }

    // ルーム選択時のダイアログ
    private fun showRoomDialog(room: Room) {
        // もっと見るの場合は一覧画面へ
        if (room.id == "room_id_more") {
            // The "room_id_more" id is a list entry of its own that opens FeaturesActivity instead
            // of a room dialog.
            startActivity(Intent(this, FeaturesActivity::class.java))
            return
        }
        // Enter logs the matching event and then starts the draw screen for this room id; the
        // neutral button opens that room's gallery.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.format_hash_tag).format(room.id))
            .setMessage(room.description)
            .setPositiveButton(R.string.room_enter) { d, _ ->
                d.dismiss()
                trackerManager.logWaitFeatureMatching(room)
                navigatorManager.startDraw(this, room.id, TopActivity::class.java.name)
            }
            .setNeutralButton(R.string.room_galley_simple) { d, _ ->
                d.dismiss()
                navigatorManager.startRoomGallery(this, room)
            }
            .show()
    }
    // endregion

    // 購読
    private fun observeViewModel() {
        // 購読：ルーム表示RecyclerView
        viewModel.roomsLive.observe(this) { rooms ->
            if (rooms.isEmpty()) {
                // An empty list hides the view but keeps its space, and doesn't clear the adapter,
                // so items from an earlier emission stay behind it.
                binding.recyclerViewTopFeatures.visibility = View.INVISIBLE
            } else {
                binding.recyclerViewTopFeatures.visibility = View.VISIBLE
                // ルーム群を追加
                featuresAdapter.replaceItems(rooms)
            }
        }
        // 購読：履歴画像表示RecyclerView
        viewModel.galleriesLive.observe(this) { images ->
            if (images.isEmpty()) {
                // With no drawings both the list and its label disappear, and because the label is
                // also the gallery link, that link goes away too.
                binding.recyclerViewTopHistories.visibility = View.INVISIBLE
                binding.textViewTopHistoriesLabel.visibility = View.GONE
            } else {
                binding.recyclerViewTopHistories.visibility = View.VISIBLE
                binding.textViewTopHistoriesLabel.visibility = View.VISIBLE
                // 画像群を追加
                historiesAdapter.replaceItems(images)
            }
        }
        // レビューの取得
        viewModel.reviewCountLive.observe(this) { count ->
            // レビュー誘導
            if (count)
                // The value is a Boolean; every true emission opens another review dialog.
                showReviewDialog()
        }
    }

    private fun handlePurchases(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {
        // Only a response code of 0 with at least one purchase is handled; anything else is
        // ignored.
        if (billingResult.responseCode == 0
            && !purchases.isNullOrEmpty()) {

            purchases
                .firstOrNull {
                    // The first purchase whose first product id is "premium" is passed to AdGate;
                    // any other purchases are skipped.
                    it.products.first() == "premium" } // premium商品のみ
                ?.also {
                    AdGate.updatePurchase(it)
                }
        }
    }

    // region 画面遷移宣言
    private fun setupClickListeners() {
        // 設定画面に飛ぶ
        binding.containerTopSetting.setOnClickListener {
            navigatorManager.startSetting(this)
        }

        // マイページに飛ぶ
        binding.textViewTopMyGallery.setOnClickListener {
            // With no signed-in user the click does nothing.
            val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return@setOnClickListener
            val intent = navigator.createMyGalleryIntent(this, uid)
            pageLauncher.launch(intent)
        }

        // 描画画面に遷移
        binding.buttonTopStart.setOnClickListener {
            // An empty room name is passed when starting the draw screen from this button.
            navigatorManager.startDraw(this, "", this::class.java.name)
        }

        // ギャラリーに飛ぶ
        binding.textViewTopHistoriesLabel.setOnClickListener {
            val intent = navigator.createGalleryIntent(this)
            pageLauncher.launch(intent)
        }

        // タップで振動
        binding.imageViewTopNyan.setOnClickListener {
            // A short tap only gives haptic feedback; the quiz needs a long press.
            it.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
        }

        // クイズに飛ぶ
        binding.imageViewTopNyan.setOnLongClickListener {
            navigatorManager.startQuiz(this)
            // Returning true consumes the long press, so the tap listener does not also fire.
            return@setOnLongClickListener true
        }

        // ルーム遷移
        binding.buttonTopFriendMode.setOnClickListener {
            navigatorManager.startRoom(this)
        }

        // プロフィールを開く
        binding.textViewTopUserName.setOnClickListener {
            navigatorManager.startProfile(this)
        }
    }

    // RecyclerViewの設定
    private fun setupRecyclerViews() {
        // 履歴画像表示RecyclerView
        binding.recyclerViewTopHistories.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // Both lists scroll horizontally.
        binding.recyclerViewTopHistories.adapter = historiesAdapter

        // 画像表示RecyclerView（ルーム入室画像）
        binding.recyclerViewTopFeatures.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewTopFeatures.adapter = featuresAdapter
    }
    // endregion

    private fun playRandomShake() {
        // 8分の1の確率でアニメーション
        val random = Random().nextInt(8)
        // nextInt(8) gives 0 to 7, so the shake plays on about one launch in eight.
        if (random == 0) {
            // アニメーションの開始
            with(binding.imageViewTopNyan) {
                startAnimation(AnimationUtils.loadAnimation(this@TopActivity, R.anim.shake))
            }
        }
    }

    /**
     * The dialog can't be cancelled, so it closes only after a successful save or a failed
     * request.
     */
    private fun showDisplayNameDialog() {
        // レイアウトの構築
        val v = layoutInflater.inflate(R.layout.panel_input_display_name, null, false)

        // フィールド取得
        val inputLayout = v.findViewById<TextInputLayout>(R.id.textInputLayoutDisplayName)
        val editText = v.findViewById<TextInputEditText>(R.id.editTextDisplayName)

        // ダイアログの設定
        val alertDialog = AlertDialog.Builder(this)
            .setTitle(R.string.user)
            .setMessage(R.string.user_name_message)
            .setPositiveButton(R.string.decide, null)
            .setView(v)
            .setCancelable(false) // 背景タップで閉じない
            .create()
            // アラーム画面出力

        // アラーム画面クリック監視。クリックしたら行う処理
        alertDialog.setOnShowListener {
            // ボタン取得・クリックの再定義
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                // The positive button gets its listener only once the dialog is shown, so a tap
                // runs the validation instead of closing the dialog by default.
                validateDisplayName(editText, inputLayout, alertDialog)
            }
        }
        // アラーム画面表示
        displayNameDialog = alertDialog
        // Stored before showing, so refreshUserName can tell the dialog is already open.
        alertDialog.show()
    }

    // 名前の確認と登録
    private fun validateDisplayName(
        editText: TextInputEditText,
        inputLayout: TextInputLayout,
        alertDialog: AlertDialog
    ) {
        // エディットテキストの文字列取得
        val editTextString = editText.text.toString()
        // Stays true unless a validation case below rejects the name.
        var isDisplayNameChanged = true

        // Clears the error from an earlier attempt before checking again.
        inputLayout.error = null

        // Only the first value of the returned pair is used; any result not listed below lets the
        // name through.
        when (validatorManager.validateName(editTextString).first) {
            ValidationResult.EMPTY -> {
                inputLayout.error = getString(R.string.error_sign_up_empty)
                isDisplayNameChanged = false
            }
            ValidationResult.OVER -> {
                inputLayout.error = getString(R.string.error_sign_up_over)
                isDisplayNameChanged = false
            }
            ValidationResult.SEXUAL -> {
                inputLayout.error = getString(R.string.error_sign_up_sexual)
                isDisplayNameChanged = false
            }
            ValidationResult.VIOLENT -> {
                inputLayout.error = getString(R.string.error_sign_up_violence)
                isDisplayNameChanged = false
            }
            else -> {}
        }

        // 表示名が変更された場合
        if (isDisplayNameChanged) {
            // ユーザー情報に表示名を追加する
            val builder = UserProfileChangeRequest.Builder()
            val request = builder.setDisplayName(editTextString).build()
            // With no current user nothing is sent and the dialog stays open.
            FirebaseAuth.getInstance().currentUser?.updateProfile(request)
                ?.addOnSuccessListener {
                    // ユーザーオブジェクトから名前を取得
                    refreshUserName()
                    // refreshUserName runs while this dialog is still showing, so its guard
                    // prevents a second dialog even if the name still reads blank.
                    alertDialog.dismiss()
                }
                ?.addOnFailureListener {
                    // On failure the dialog closes with the name still unset, so the next onStart
                    // opens it again.
                    showSignUpError(alertDialog, it)
                }
        }
    }

    private fun showSignUpError(
        alertDialog: AlertDialog,
        it: Exception
    ) {
        // トーストでエラー発言
        showToastResource(R.string.error_sign_up_api)
        // アラーム画面終了
        alertDialog.dismiss()
    }

    /**
     * Can be dismissed by tapping outside; its positive button leads to a second dialog.
     */
    private fun showReviewDialog() {
        // レイアウトの構築
        val v = LayoutInflater.from(this).inflate(R.layout.panel_review_image, null)

        // ダイアログの設定
        val alertDialog = AlertDialog.Builder(this)
            .setTitle(R.string.review_title)
            .setView(v) // アラーム画面設定。レイアウト挿入
            .setPositiveButton(R.string.review_ok) { d, i ->
                d.dismiss()
                showReviewOkDialog()
            }
            .setCancelable(true) // 背景タップで閉じる

        // アラーム画面表示
        alertDialog.show()
    }

    private fun showReviewOkDialog() {
        // ダイアログの設定
        val alertDialog = AlertDialog.Builder(this)
            .setTitle(R.string.review_ok_title)
            .setMessage(R.string.review_ok_message)
            .setView(LayoutInflater.from(this).inflate(R.layout.panel_review_image, null))
            .setPositiveButton(android.R.string.ok) { d, i ->
                d.dismiss()
                // Only this button opens the store page; closing the dialog skips it.
                openGooglePlay()
            }
            .setNegativeButton(R.string.close) { d, i ->
                d.dismiss()
            }
            .setCancelable(false) // 背景タップで閉じない

        // アラーム画面表示
        alertDialog.show()
    }

    /**
     * Called from every onStart on the single billing client, and both the first connection and
     * the one retry refresh the purchase state through the view model.
     */
    private fun connectBilling() {
        // 接続状態の変更監視
        val listener = object : BillingClientStateListener {
            // 切断
            override fun onBillingServiceDisconnected() { // 一度だけ再接続
                // The nested listener does nothing when disconnected, so this retry is made at most
                // once per disconnection of the outer listener; later retries wait for the next onStart.
                billingClient.startConnection(object: BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        viewModel.purchaseSubscription(billingClient) // 購入状況の更新
                    }
                    override fun onBillingServiceDisconnected() {} // 再度の切断は無視
                })
            }
            // 接続
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                viewModel.purchaseSubscription(billingClient) // 購入状況の更新
            }
        }
        // 接続の実行
        billingClient.startConnection(listener)
    }
}
