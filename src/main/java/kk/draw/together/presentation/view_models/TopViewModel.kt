/*
 * Loads the data for a top screen (featured rooms, unseen drawings and whether a review is
 * available) and checks subscription purchases, publishing results through LiveData. Each guarded
 * loader uses its own private LoadState. A call made while that state is Loading returns at once.
 * Success sets Idle and an exception sets Failed, and both states allow a later retry.
 */
package kk.draw.together.presentation.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.AdGate
import app.drawing.Drawing
import app.drawing.LoadState
import app.drawing.Room
import app.repository.DrawingRepository2
import app.repository.HouseRepository
import app.repository.ReviewRepository
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TopViewModel(
    private val galleryRepository: DrawingRepository2,
    private val roomRepository: HouseRepository,
    private val reviewRepository: ReviewRepository
) : ViewModel() {

    /**
     * Starts as null, which is not Loading, so the first loadGalleries call goes ahead.
     */
    private val galleriesLoadState=MutableLiveData<LoadState?>()

    private val galleries=MutableLiveData<List<Drawing>>()
    val galleriesLive=galleries as LiveData<List<Drawing>>
    
    private val roomsLoadState=MutableLiveData<LoadState?>()

    private val rooms=MutableLiveData<List<Room>>()
    val roomsLive=rooms as LiveData<List<Room>>

    private val reviewCount=MutableLiveData<Boolean>()
    val reviewCountLive=reviewCount as LiveData<Boolean>

    private val purchaseState=MutableLiveData<LoadState?>()

    fun purchaseSubscription(billingClient: BillingClient){
        // A second call while a query is Loading returns at once; Idle, Failed and null all allow
        // a new query.
        if(purchaseState.value!=LoadState.Loading){
            purchaseState.value= LoadState.Loading
        }else{
            return
        }
        viewModelScope.launch(Dispatchers.Main){
            runCatching {
                val queryPurchaseParams=QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()

                // Exceptions thrown here reach onFailure; a non-OK response code instead counts as
                // success.
                billingClient.queryPurchasesAsync(queryPurchaseParams)
            }.onSuccess {
                if(it.billingResult.responseCode==BillingClient.BillingResponseCode.OK){
                    // AdGate receives only the first purchase, or null when the list is empty; a
                    // non-OK code skips it but still sets Idle.
                    AdGate.handlePurchase(it.purchasesList.firstOrNull())
                }
                purchaseState.value=LoadState.Idle
            }.onFailure {
                purchaseState.value=LoadState.Failed(it)
            }
        }
    }

    fun loadRooms(){
        if(roomsLoadState.value!=LoadState.Loading){
            roomsLoadState.value=LoadState.Loading
        }else{
            return
        }

        viewModelScope.launch(Dispatchers.Main) {
            runCatching {
                roomRepository.getTopFeatureHouses()
            }.onSuccess {
                // On failure the previous list stays in rooms.
                rooms.value=it
                roomsLoadState.value=LoadState.Idle
            }.onFailure {
                roomsLoadState.value=LoadState.Failed(it)
            }
        }
    }

    fun loadGalleries(){
        if(galleriesLoadState.value!=LoadState.Loading){
            galleriesLoadState.value=LoadState.Loading
        }else{
            return
        }

        viewModelScope.launch(Dispatchers.Main) {
            runCatching {
                galleryRepository.loadUnseenDrawings()
            }.onSuccess {
                galleries.value=it
                galleriesLoadState.value=LoadState.Idle
            }.onFailure {
                galleriesLoadState.value=LoadState.Failed(it)
            }
        }
    }

    /**
     * Unlike the loaders, this has no guard, so each call launches its own read.
     */
    fun loadReviewCount(){
        viewModelScope.launch(Dispatchers.Main) {
            reviewCount.value=reviewRepository.isReviewAvailable
        }
    }
}
