/*
 * Shows a delivery map on an AMap view. It asks DeliveryMapVM for overview data (area outlines,
 * courier track, delivery points), the delivery point list and, if there are sub-accounts, the
 * sub-account list, then draws polygons, a track polyline with start and end markers, and typed
 * point markers from the LiveData observers. The today and yesterday radio buttons reload the data
 * with day type 1 or 2, and the checkboxes toggle the track and the areas. Pressing play moves a
 * MovingPointOverlay along the track while a main-looper Handler redraws the travelled part and
 * follows it with the camera; the overlay's remaining distance, stored in mDistance, ends that
 * loop at 0 and drives marker recolouring. Tapping a marker requests its detail, and the
 * deliveryPoint observer then opens an info window filled from clickDeliveryPoint.
 */
package com.talnelin.mdbh.ui.map

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.color
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.amap.api.maps.AMap
import com.amap.api.maps.AMapUtils
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.utils.SpatialRelationUtil
import com.amap.api.maps.utils.overlay.MovingPointOverlay
import com.talnelin.mdbh.base.BaseKotlinActivity
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.ActivityDeliveryMapBinding
import com.talnelin.mdbh.main.databinding.DeliveryMapMarker2Binding
import com.talnelin.mdbh.model.MMKVConstants
import com.talnelin.mdbh.model.entity.DeliveryMapParams
import com.talnelin.mdbh.model.entity.response.DeliveryPoint
import com.talnelin.mdbh.model.entity.response.GeoPointItem
import com.talnelin.mdbh.model.entity.response.LocationDetailItem
import com.talnelin.mdbh.model.entity.response.LocationItem
import com.talnelin.mdbh.util.dp2px
import com.talnelin.mdbh.utils.LatLngUtils
import com.talnelin.mdbh.utils.setGradientBG
import com.talnelin.mdbh.view.MapHouseMarkerView
import com.talnelin.mdbh.view.MapOrgMarkerView
import com.talnelin.mdbh.view.MapStationMarkerView
import com.talnelin.mdbh.view.dialog.DeliveryPointsDialog
import com.talnelin.mdbh.view.dialog.DeliverySubAccountDialog
import com.talnelin.mdbh.view.immersiveNavigationBar
import com.talnelin.mdbh.view.setLightNavigationBar
import com.talnelin.mdbh.vm.DeliveryMapVM
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Serves as the click listener only for the track play button; every other view gets its own
 * lambda in initListener or initDetailView.
 */
class DeliveryMapActivity : BaseKotlinActivity(), View.OnClickListener {

    companion object {
        /**
         * Puts a DeliveryMapParams under the key "params", which is the only key deliveryMapParams
         * reads back, so any other launcher must use the same key and type.
         */
        fun start(context: Context) {
            Intent(context, DeliveryMapActivity::class.java).apply {
                putExtra(
                    "params",
                    DeliveryMapParams(
                        "817",
                        "210045",
                        mutableListOf("00898550"),
                        mutableListOf("测试"),
                    )
                )
            }.also {
                context.startActivity(it)
            }
        }
    }

    /**
     * Built lazily from layoutInflater. The same instance supplies the root view in getLayoutView
     * and the MapView in every lifecycle forward.
     */
    internal val binding by lazy {
        ActivityDeliveryMapBinding.inflate(layoutInflater)
    }

    internal val viewModel:DeliveryMapVM by viewModels()

    /**
     * Kept from the latest overview so checkIsInDeliveryPointArea can test positions against the
     * areas during playback.
     */
    private var areaPoiDataList: List<GeoPointItem>? = null
    /**
     * Looked up by deliveryPointId during playback to find the marker whose icon should change.
     */
    private var deliveryPointList: List<LocationDetailItem>? = null

    /**
     * Track points built by drawDeliveryLine. It is null until the first overview arrives, and the
     * play button shows a warning while it is null or empty.
     */
    private var latLngs :MutableList<LatLng>? = null
    /**
     * Set only from apiExtMapData. It is the camera target when playback starts and ends.
     */
    private var centerLatLng :LatLng? = null
    /**
     * Positions collected by the handler on each tick, then drawn as the travelled line. startMove
     * clears the list.
     */
    private var trackLatLongs :MutableList<LatLng> = mutableListOf()
    /**
     * Non-null from the first play until playback ends or the today tab is chosen. onClick treats
     * null as "start fresh" and non-null as "pause or resume".
     */
    private var smoothMarker: MovingPointOverlay? = null
    /**
     * Track length in metres. drawDeliveryLine recomputes it only while it is 0, so once a track
     * has given a non-zero length, later tracks keep that value.
     */
    private var computeDistance = 0
    private var ployLine: Polyline? = null
    /**
     * Zoom level used for the initial camera, for tab switches and for the camera at the end of
     * playback.
     */
    private var centerSize = 16f
    private var startMarker: Marker? = null
    private var endMarker: Marker? = null
    /**
     * True while the overlay is moving. It decides pause versus resume, blocks unchecking the
     * route box, and picks the stop or play icon.
     */
    private var mSmoothStart = false
    /**
     * Remaining distance reported by the overlay. It is -1 before the first callback; the handler
     * keeps ticking while it is not 0.0, so setting it to 0.0 ends the loop.
     */
    private var mDistance = -1.0
    private var mShowRoute = true
    private var mShowArea = true
    /**
     * Marker the MovingPointOverlay moves. It is created once per playback and removed when
     * playback ends or the today tab is chosen.
     */
    private var trackMarker: Marker? = null
    /**
     * Last tapped marker. The detail observer opens its info window, and any map touch hides it.
     */
    internal var clickMarker : Marker? = null
    /**
     * Timestamp of the previous move callback, used only to log the interval between callbacks.
     */
    private var lastTime: Long = 0L
    private var mRefreshMap = false
    /**
     * Polyline of the travelled part, replaced on every handler tick.
     */
    private var mTrackPloyLine: Polyline? = null
    /**
     * Passed as the third CameraPosition argument while the camera follows playback; the camera at
     * the end of playback passes 0 there instead.
     */
    private val zAngle = 270f
    /**
     * Drives the follow loop on the main thread. While mDistance is not 0.0, each message
     * schedules the next one 310 ms later, appends the overlay's current position, redraws the
     * travelled line and animates the camera to that position.
     */
    var handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (mDistance!=0.0) {
                // Clearing pending messages before posting keeps at most one tick queued, even
                // when startMove has also posted one.
                removeMessages(0)
                sendEmptyMessageDelayed(0, 310)
                smoothMarker?.position?.let { trackLatLongs.add(it) }
                // The travelled line is removed and rebuilt from the whole trackLatLongs list, so
                // each tick costs more as the list grows.
                mTrackPloyLine?.remove()
                mTrackPloyLine = binding.mapView.map.addPolyline(
                    PolylineOptions()
                        .setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_wenli2))
                        .lineCapType(PolylineOptions.LineCapType.LineCapRound)
                        .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                        .addAll(trackLatLongs)
                        .width(14f)
                        .color(Color.parseColor("#FF5A3DA4"))
                )
                // Follows the moving point at zoom 16 with the same camera arguments that
                // startMove uses.
                binding.mapView.map
                    .animateCamera(
                        CameraUpdateFactory.newCameraPosition(
                            CameraPosition(
                                smoothMarker?.position, 16f, zAngle, 0f
                            )
                        )
                    )
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Casts the "params" extra. A launch without it, or with another type, throws on first access,
     * and the first access comes from initData or initDetailView.
     */
    internal val deliveryMapParams by lazy {
        intent.getSerializableExtra("params") as DeliveryMapParams
    }

    /**
     * Outline polygons from drawDeliveryArea2. cbArea toggles their visibility, and every redraw
     * removes them first.
     */
    private val deliveryAreaPolygon: ArrayList<Polygon> = ArrayList()
    /**
     * Removed from the map whenever the day tab changes or the area checkbox changes; only the
     * cbArea listener also empties the list.
     */
    internal  val deliveryClickPointsPolygon: ArrayList<Polygon> = ArrayList()
    /**
     * Groups GeoPointItems by deliveryPointId. drawDeliveryArea2 only appends to it, adding the
     * same item once for each entry of its geoMap.
     */
    internal  val deliveryIdWithPolygon = HashMap<String, MutableList<GeoPointItem>>()
    /**
     * Markers drawn for delivery points, each carrying its LocationDetailItem as object. The click
     * listener and playback recolouring both depend on that object.
     */
    internal  val deliveryMarkers: ArrayList<Marker> = ArrayList()
    /**
     * Detail of the last requested point. renderInfoWindow reads it, so it must be set before
     * showInfoWindow is called.
     */
    private var clickDeliveryPoint: DeliveryPoint? = null
    internal var hasFoundPoint = false

    //处理弹框列表定位逻辑
    private val deliveryPointsDialog by lazy {
        // Created lazily, at the latest when the first delivery list arrives in its observer.
        DeliveryPointsDialog(this, DeliveryPointSelectedListener(this))
    }
    private val subAccountDialog by lazy {
        DeliverySubAccountDialog(this)
    }

    /**
     * Returning false keeps the default marker-click behaviour. The detail request is answered
     * through the deliveryPoint observer, which then opens the info window. A clicked marker that
     * carries no LocationDetailItem is consumed without a request.
     */
    private val markClickListener = AMap.OnMarkerClickListener {
        clickMarker = it
        // Start and end markers are made non-clickable, and the moving marker carries no object,
        // so it is consumed here without a detail request.
        val data: LocationDetailItem = it.`object` as? LocationDetailItem ?: return@OnMarkerClickListener true
        // Requests the tapped point's detail. The answer arrives in the deliveryPoint observer,
        // which opens the window on clickMarker as stored above.
        viewModel.getDeliveryDetail(deliveryMapParams, data.deliveryPointId, this,mRxLifecycleManage)
        false
    }

    /**
     * One adapter serves every marker. The window is inflated fresh on each call, and its content
     * depends only on clickDeliveryPoint, not on the marker passed in.
     */
    private val infoWindowAdapter = object : AMap.InfoWindowAdapter {
        override fun getInfoWindow(marker: Marker): View {
            val infoWindow =
                layoutInflater.inflate(R.layout.map_info_window, null)
            renderInfoWindow(infoWindow)
            return infoWindow
        }
        override fun getInfoContents(marker: Marker): View? {
            return null
        }
    }


    override fun getLayoutView(): ConstraintLayout {
        return binding.root
    }

    /**
     * The first overview uses the checked tab (today gives 1, yesterday gives 2). The sub-account
     * list is requested only when the params report sub-accounts.
     */
    override fun initData() {
        //查询地图概览轮廓点、轨迹，默认查询当天
        viewModel.deliveryMapTrack2(deliveryMapParams, getDayType())
        //查询派件点列表
        viewModel.getDeliveryList(deliveryMapParams, this,mRxLifecycleManage)
        if (deliveryMapParams.hasSubAccount()){
            //查询个子账号列表
            viewModel.getSubAccountList(deliveryMapParams,this,mRxLifecycleManage)
        }
    }

    /**
     * initListener runs first, so mShowArea and mShowRoute hold the checkbox states before
     * anything is drawn. initMap then installs the map listeners, and initDetailView sets up the
     * title, the track button and the sub-account label.
     */
    override fun initView() {
        initListener()
        initMap()
        initDetailView()
    }

    override fun observe() {
        super.observe()
        //概览
        viewModel.historyDeliveryMapData.observe(this) {
            areaPoiDataList = it?.areaPoiDataList
            deliveryPointList = it?.deliveryPointList
            // A null overview clears every layer here. The draw calls below are still made with
            // empty lists, and each one also removes its own old items.
            if (it == null){
                //清空画层
                deliveryAreaPolygon.forEach { polygon -> polygon.remove() }
                deliveryAreaPolygon.clear()
                deliveryMarkers.forEach { marker -> marker.remove() }
                deliveryMarkers.clear()
                ployLine?.remove()
                startMarker?.remove()
                endMarker?.remove()
                // Clears the previous track list in place before drawDeliveryLine assigns a new
                // list.
                latLngs?.clear()
            }
            //如果查询到轮廓点属性就绘制
            if (!it?.areaPoiDataList.isNullOrEmpty()) {
                drawDeliveryArea2(it?.areaPoiDataList)
            } else {
                drawDeliveryArea2(emptyList())
            }
            //如果查询到派件员轨迹属性就绘制
            val empTrackList = it?.empTrackList
            if (!empTrackList.isNullOrEmpty()) {
                drawDeliveryLine(empTrackList)
            } else {
                drawDeliveryLine(emptyList())
            }
            //如果查询到派件点list就绘制
            val deliveryPoints = it?.deliveryPointList
            if (!deliveryPoints.isNullOrEmpty()) {
                drawDeliveryMarker(deliveryPoints)
            } else {
                drawDeliveryMarker(emptyList())
            }
        }
        //概览
        viewModel.apiExtMapData.observe(this) {
            // The label depends on the tab checked when the data arrives. If neither tab is
            // checked, the text stays as it was.
            binding.apply {
                if (rbYestday.isChecked){
                    var builder = SpannableStringBuilder("派件量 ")
                    var color = Color.parseColor("#f5ab53")
                    var colorSpan = ForegroundColorSpan(color)
                    // append returns the same builder, so setSpan marks the number itself.
                    // Example: deliveryNum 12 gives a 4-character prefix, the builder becomes 6
                    // characters long, and colour is applied to [4, 6). A null deliveryNum shows
                    // 0.
                    builder.append((it.deliveryNum?.toInt()?:0).toString()).setSpan(
                        colorSpan,
                        4,
                        builder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // Bold covers the same range as the colour. The trailing unit text is appended
                    // afterwards and falls outside both spans.
                    builder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        4,
                        builder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.append(" 票")

                    deliveryTv.text = builder
                }else if (rbToday.isChecked){
                    var builder = SpannableStringBuilder("当前待派 ")
                    var color = Color.parseColor("#f5ab53")
                    var colorSpan = ForegroundColorSpan(color)
                    // Same layout as above, but this prefix is 5 characters long, so the spans
                    // start at 5.
                    builder.append((it.deliveryNum?.toInt()?:0).toString()).setSpan(
                        colorSpan,
                        5,
                        builder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.setSpan(
                        StyleSpan(Typeface.BOLD),
                        5,
                        builder.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    builder.append(" 票")

                    deliveryTv.text = builder
                }
            }
            // Stores the centre for the playback camera and moves to it. The zoom is reset to
            // centerSize even when the response has no centre.
            if (it.centerLat!=null && it.centerLng != null){
                centerLatLng = LatLng(it.centerLat!!,it.centerLng!!)
                binding.mapView.map
                    .moveCamera(CameraUpdateFactory.changeLatLng(LatLng(it.centerLat!!, it.centerLng!!)))
            }
            binding.mapView.map.moveCamera(CameraUpdateFactory.zoomTo(centerSize))
        }

        //vm:派件点列表
        viewModel.deliveryList.observe(this) {data->
            deliveryPointsDialog.setDeliveryList(data)
            // Shows the sum of the three lists, written with a leading space. Example: 3 points, 1
            // station and 2 warehouses give " 6".
            binding.deliveryPointCount.text = " %d".format(data.pointList.size+data.stationList.size+data.warehouseList.size)

        }

        //vm:点击派件点弹出标签
        viewModel.deliveryPoint.observe(this) {data->
            clickDeliveryPoint = data
            clickMarker?.showInfoWindow()
        }

        //vm:子账号列表
        viewModel.subAccountList.observe(this) {data->
            binding.subCountTv.text = SpannedString(
                SpannableStringBuilder().apply {
                    val colorRes1 = R.color.color_f5ab53
                    color(ContextCompat.getColor(this@DeliveryMapActivity, colorRes1)) {
                        bold {
                            append(" ${data.size}")
                        }
                    }
                    val colorRes2 = R.color.color_52585F
                    color(ContextCompat.getColor(this@DeliveryMapActivity, colorRes2)) {
                        bold {
                            append("个子账号")
                        }
                    }
                })
            subAccountDialog.setSubAccountList(data.toMutableList())

        }


    }

    /**
     * The track button cycles through three states. With no overlay it starts a new playback;
     * while moving it pauses; while paused it resumes. Afterwards the icon shows stop while moving
     * and play otherwise.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_yesterday_track -> {
                if (latLngs.isNullOrEmpty()){
                    Toasty.warning(this,"暂无轨迹").show()
                    return
                }
                // smoothMarker is null before the first play and again after playback ends, so
                // both cases start from the beginning through startMove.
                if (smoothMarker == null) {
                    mSmoothStart = true
                    startMove(latLngs!!)
                } else if (mSmoothStart) {
                    mSmoothStart = false
                    smoothMarker!!.stopMove()
                } else {
                    // Resets mDistance to -1, the "not finished" value, before resuming.
                    if (mDistance == 0.0) {
                        mDistance = -1.0
                    }
                    // Before resuming, removes the travelled line and hides the full track, and
                    // sets mShowRoute the same way startMove does.
                    if (!mSmoothStart && mTrackPloyLine != null) {
                        mTrackPloyLine!!.remove()
                        ployLine?.isVisible = false
                        startMarker?.isVisible = true
                        endMarker?.isVisible = false
                        mShowRoute = true
                    }
                    mSmoothStart = true
                    smoothMarker!!.startSmoothMove()
                }
                //play<->pause
                if (latLngs!!.size > 0) {
                    binding.tvYesterdayTrack.compoundDrawablePadding = 5.dp2px().toInt()
                    if (mSmoothStart) {
                        binding.tvYesterdayTrack.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                this, R.drawable.icon_map_stop
                            ),
                            null,
                            null,
                            null
                        )
                    } else {
                        binding.tvYesterdayTrack.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(
                                this, R.drawable.icon_map_play
                            ),
                            null,
                            null,
                            null
                        )
                    }
                }

            }

            else -> {}
        }
    }

    /**
     * The AMap MapView needs each lifecycle event forwarded; here the saved state goes to it after
     * the activity has been created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.mapView.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.mapView.onDestroy()
        // Drops queued follow ticks so none runs against the destroyed map.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }


    private fun initDetailView() {
        binding.apply {
            titleLayout.apply {
                titleTv.text = deliveryMapParams.getTitle()
                ivBack.setOnClickListener { onBackPressed() }
            }
            tvYesterdayTrack.apply {
                setGradientBG(
                    Color.WHITE,
                    12f,
                    0f,
                    0f,
                    12f
                )
                setOnClickListener(this@DeliveryMapActivity)
            }
            mapView.map.myLocationStyle.showMyLocation(false)
            // Both flags start false, so the first tap on the track button goes through the start
            // branch and the button shows the play icon.
            mRefreshMap = false
            mSmoothStart = false
            binding.tvYesterdayTrack.compoundDrawablePadding = 5.dp2px().toInt()
            binding.tvYesterdayTrack.setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    this@DeliveryMapActivity, R.drawable.icon_map_play
                ),
                null,
                null,
                null
            )

            // The label is visible only with sub-accounts, and it starts at " 0" until the
            // sub-account observer sets the real count.
            binding.subCountTv.isVisible = deliveryMapParams.hasSubAccount()
            if (deliveryMapParams.hasSubAccount()){
                binding.subCountTv.text = SpannedString(
                    SpannableStringBuilder().apply {
                        val colorRes1 = R.color.color_f5ab53
                        color(ContextCompat.getColor(this@DeliveryMapActivity, colorRes1)) {
                            bold {
                                append(" 0")
                            }
                        }
                        val colorRes2 = R.color.color_52585F
                        color(ContextCompat.getColor(this@DeliveryMapActivity, colorRes2)) {
                            bold {
                                append("个子账号")
                            }
                        }
                    })
            }
        }
    }

    private fun initListener() {
        // Copied before the listeners are attached, because the initial checkbox states fire no
        // change events.
        mShowArea = binding.cbArea.isChecked
        mShowRoute = binding.cbRoute.isChecked
        changeRadioGroupStyle()
        binding.apply {
            //check列表变化，刷新地图
            rbToday.setOnCheckedChangeListener { _, _ ->
                changeRadioGroupStyle()
                if (rbToday.isChecked){
                    deliveryClickPointsPolygon.forEach { it.remove() }
                    tvYesterdayTrack.isGone = true
                    // Ends any playback. Setting mDistance to 0.0 stops the handler loop, and
                    // nulling the references makes the next play start fresh.
                    if (smoothMarker != null){
                        //终止平滑移动
                        smoothMarker?.stopMove()
                        //移除车辆marker
                        smoothMarker?.removeMarker()
                        trackMarker?.remove()
                        trackMarker = null
                        smoothMarker = null
                        mSmoothStart = false
                        mDistance = 0.0
                        handler.removeCallbacksAndMessages(null)
                    }
                    //移除全览线条
                    if (ployLine != null){
                        ployLine!!.remove()
                        ployLine = null
                    }
                    // Day type 1 matches getDayType for the today tab. The delivery point list is
                    // reloaded as well.
                    viewModel.deliveryMapTrack2(deliveryMapParams,1)
                    viewModel.getDeliveryList(deliveryMapParams,this@DeliveryMapActivity,mRxLifecycleManage)
                }
            }
            rbYestday.setOnCheckedChangeListener { _, _ ->
                changeRadioGroupStyle()
                if (rbYestday.isChecked){
                    deliveryClickPointsPolygon.forEach { it.remove() }
                    // 图标
                    binding.tvYesterdayTrack.compoundDrawablePadding = 5.dp2px().toInt()
                    binding.tvYesterdayTrack.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            this@DeliveryMapActivity, R.drawable.icon_map_play
                        ),
                        null,
                        null,
                        null
                    )
                    // The play button shows on the yesterday tab only while the route checkbox is
                    // checked. The reload uses day type 2.
                    binding.tvYesterdayTrack.isVisible = binding.cbRoute.isChecked
                    viewModel.deliveryMapTrack2(deliveryMapParams,2)
                    viewModel.getDeliveryList(deliveryMapParams,this@DeliveryMapActivity,mRxLifecycleManage)
                }
            }

            //轨迹线显示隐藏
            cbRoute.setOnCheckedChangeListener { _, b ->
                if (!b && mSmoothStart) {
                    cbRoute.isChecked = true
                    return@setOnCheckedChangeListener
                }
                mShowRoute = b
                binding.tvYesterdayTrack.isVisible = rbYestday.isChecked&&b
                // While moving, the full line stays hidden and only the flag is updated. When
                // paused or stopped, the line and the start and end markers follow the box.
                if (!mSmoothStart){
                    ployLine?.isVisible = b
                    startMarker?.isVisible = mShowRoute
                    endMarker?.isVisible = mShowRoute
                }
            }

            //轮廓点显示隐藏
            cbArea.setOnCheckedChangeListener { _, b ->
                mShowArea = b
                // Outline polygons are only shown or hidden, while click polygons are removed and
                // the list is emptied.
                deliveryAreaPolygon.forEach { it.isVisible = b }
                deliveryClickPointsPolygon.forEach { it.remove() }
                deliveryClickPointsPolygon.clear()
            }

            //弹框，派件点列表、点击派件点列表定位
            deliveryPointCount.setOnClickListener {
                deliveryPointsDialog.apply {
                    setLightNavigationBar(true)
                    immersiveNavigationBar()
                    show()
                }
            }
            // Both count views open the same delivery point dialog.
            deliveryPointCount2.setOnClickListener {
                deliveryPointsDialog.apply {
                    setLightNavigationBar(true)
                    immersiveNavigationBar()
                    show()
                }
            }
            //弹框，子账号列表
            subCountTv.setOnClickListener {
                subAccountDialog.apply {
                    setLightNavigationBar(true)
                    immersiveNavigationBar()
                    show()
                }
            }
        }
    }

    //初始化地图
    private fun initMap() {
        // Zoom buttons and the my-location button are turned off; the scale bar is turned on and
        // zoom is limited to the range 3 to 20.
        binding.mapView.map.uiSettings.isZoomControlsEnabled = false //禁用缩放控件
        //禁用定位按钮
        binding.mapView.map.getUiSettings()?.isMyLocationButtonEnabled = false
        binding.mapView.map.getUiSettings().isScaleControlsEnabled = true
        binding.mapView.map.setMinZoomLevel(3f) //设置缩放级别
        binding.mapView.map.setMaxZoomLevel(20f) //设置缩放级别
        // Both listeners read shared fields. Marker clicks set clickMarker, and the adapter reads
        // clickDeliveryPoint.
        binding.mapView.map.setOnMarkerClickListener(markClickListener)
        binding.mapView.map.setInfoWindowAdapter(infoWindowAdapter)
        binding.mapView.map.setOnMapTouchListener {
            clickMarker?.hideInfoWindow()
        }
        //用本地存储的坐标作为中心点
        if (MMKVConstants.latitude.toDouble() != 0.0 && MMKVConstants.longitude.toDouble() != 0.0) {
            binding.mapView.map.moveCamera(CameraUpdateFactory.changeLatLng(LatLng(MMKVConstants.latitude.toDouble(), MMKVConstants.longitude.toDouble())))
        }
        binding.mapView.map.moveCamera(CameraUpdateFactory.zoomTo(centerSize))
        //设置定位图标
        binding.mapView.map.myLocationStyle = MyLocationStyle()
            .myLocationType(MyLocationStyle.LOCATION_TYPE_FOLLOW_NO_CENTER)
            .myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_emp))
            .radiusFillColor(Color.TRANSPARENT)
            .strokeColor(Color.TRANSPARENT)
            .showMyLocation(true)
            .interval(5_000)
        binding.mapView.map.isMyLocationEnabled = true
        // Each location update is stored so the next opening of the screen starts centred there.
        binding.mapView.map.addOnMyLocationChangeListener { location -> //将中心点纬度和经度本地存储，以后地图显示根据此经纬度进行
            MMKVConstants.latitude = location.latitude.toString()
            MMKVConstants.longitude = location.longitude.toString()
        }
    }

    //渲染弹框
    private fun renderInfoWindow(infoWindow: View) {
        val title = infoWindow.findViewById<TextView>(R.id.name)
        title.text = clickDeliveryPoint?.deliveryPointName
        val rat = infoWindow.findViewById<TextView>(R.id.keyWord)
        rat.text = clickDeliveryPoint?.keywords.toString()
    }

    //绘制新的集合
    private fun drawDeliveryMarker(deliveryPointList: List<LocationDetailItem>) {
        deliveryMarkers.forEach { it.remove() }
        deliveryMarkers.clear()

        deliveryPointList.filter { it.lat != null && it.lng != null }.forEach {
            var marker: Marker? = null
            when (it.deliveryPointType) {
                "YZ" -> {//网点
                    marker = binding.mapView.map.drawStationMarker(this, it)
                }

                "WAREHOUSE" -> {//仓库
                    marker = binding.mapView.map.drawHouseMarker(this, it)
                }

                else -> {//组织
                    marker = binding.mapView.map.drawOrgMarker(this, it)
                }
            }
            // Attaching the item lets the click listener and playback recolouring find the data
            // behind each marker.
            marker.`object` = it
            deliveryMarkers.add(marker)
        }
    }

    /**
     * Resets the zoom to centerSize and restyles both radio buttons. It runs at start and on every
     * tab change.
     */
    private fun changeRadioGroupStyle() {
        binding.mapView.map.moveCamera(CameraUpdateFactory.zoomTo(centerSize))
        changeCheckedStyle(binding.rbToday)
        changeCheckedStyle(binding.rbYestday)
    }

    //改变rb背景
    private fun changeCheckedStyle(radioButton: RadioButton) {
        // The checked button gets white text on the blue background; the other gets grey text on
        // the light background, both with radius 6.
        if (radioButton.isChecked) {
            radioButton.setTextColor(Color.WHITE)
            radioButton.setGradientBG(
                ContextCompat.getColor(radioButton.context,R.color.color_2482fc),6f
            )
        } else {
            radioButton.setTextColor(
                ContextCompat.getColor(radioButton.context,R.color.color_52585F)
            )
            radioButton.setGradientBG(
                ContextCompat.getColor(radioButton.context,R.color.color_f2f3f4),6f
            )
        }
    }

    /**
     * Each geoMap entry of each item becomes one polygon. Locations without coordinates are
     * dropped, and visibility follows mShowArea.
     */
    private fun drawDeliveryArea2(areaPoiDataList: List<GeoPointItem>?){
        deliveryAreaPolygon.forEach { it.remove() }
        deliveryAreaPolygon.clear()
        //绘制新的集合
        areaPoiDataList?.forEach { geoPointItem ->
            geoPointItem.geoMap?.forEach { item ->
                val latLngArray = ArrayList<LatLng>()
                item.locations?.filter { it.lng != null && it.lat != null }?.forEach { location ->
                    latLngArray.add(LatLng(location.lat!!, location.lng!!))
                }
                val polygon = binding.mapView.map.addPolygon(
                    PolygonOptions()
                        .addAll(latLngArray)
                        .strokeWidth(5f)
                        .strokeColor(ContextCompat.getColor(this,R.color.color_FF9C00))
                        .fillColor(ContextCompat.getColor(this,R.color.color_30FF9C00))
                )
                polygon.isVisible = mShowArea
                deliveryAreaPolygon.add(polygon)
                if (deliveryIdWithPolygon.containsKey(geoPointItem.deliveryPointId)){
                    deliveryIdWithPolygon[geoPointItem.deliveryPointId]?.add(geoPointItem)
                }else{
                    // A new key comes from deliveryPointId!!, so an item whose id is null throws
                    // here unless a null key is already present.
                    deliveryIdWithPolygon[geoPointItem.deliveryPointId!!] = mutableListOf(geoPointItem)
                }
            }

        }
    }

    //画轨迹
    private fun drawDeliveryLine(list:List<LocationItem>){
        // A new list is assigned, so latLngs never keeps points from the previous track.
        latLngs = mutableListOf()
        ployLine?.remove()
        endMarker?.remove()
        startMarker?.remove()
        list.filter { it.lng != null && it.lat != null }.forEach {
            latLngs?.add(LatLng(it.lat!! ,it.lng!!))
        }
        // Draws the line when there is at least one point. With none, the play button is hidden.
        if (latLngs?.size ?: 0 > 0) {
            ployLine = binding.mapView.map.addPolyline(
                PolylineOptions()
                    .setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_wenli2))
                    .lineCapType(PolylineOptions.LineCapType.LineCapRound)
                    .lineJoinType(PolylineOptions.LineJoinType.LineJoinRound)
                    .addAll(latLngs)
                    .width(14f)
                    .color(Color.parseColor("#FF5A3DA4"))
            )
            ployLine?.isVisible = mShowRoute
        } else {
            binding.tvYesterdayTrack.isGone = true
        }

        // Start and end markers need more than 2 points, so a track of 1 or 2 points gets a line
        // without markers. They are made non-clickable, so taps never reach the detail request.
        if (latLngs?.size ?: 0 > 2) {
            startMarker = binding.mapView.map.addMarker(
                MarkerOptions()
                    .position(latLngs!!.first())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start))
            )
            startMarker?.isClickable = false
            endMarker = binding.mapView.map.addMarker(
                MarkerOptions()
                    .position(latLngs!!.last())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end))
            )
            endMarker?.isClickable = false
            startMarker?.isVisible = mShowRoute
            endMarker?.isVisible = mShowRoute
        }

        // Runs only while the stored length is 0; see the computeDistance field.
        if (computeDistance == 0) {
            computeDistance(latLngs)
        }
    }

    //计算全览轨迹长度
    private fun computeDistance(pNodes: List<LatLng?>?) {
        computeDistance = 0
        for (i in 0 until (pNodes?.size ?: 0) - 1) {
            val p = pNodes?.get(i)
            val p2 = pNodes?.get(i + 1)
            computeDistance += AMapUtils.calculateLineDistance(p, p2).toInt()
        }
    }
    //沿轨迹平滑移动marker
    private fun startMove(lstLatLngs: MutableList<LatLng>) {
        // Playback needs the drawn track line as well as points.
        if (ployLine == null || lstLatLngs.isEmpty()) {
            Toasty.warning(this,"暂无轨迹").show()
            return
        }
        // Resets the distance, hides the full line and shows only the start marker before the
        // overlay begins.
        mDistance = -1.0
        ployLine?.isVisible = false
        startMarker?.isVisible = true
        endMarker?.isVisible = false
        mShowRoute = true
        handler.removeCallbacksAndMessages(null)
        if (centerLatLng != null) {
            binding.mapView.map
                .moveCamera(CameraUpdateFactory.newCameraPosition(
                                CameraPosition(centerLatLng, 16f, zAngle, 0f)))
        }
        ployLine?.isVisible=false
        mTrackPloyLine?.remove()
        trackLatLongs.clear()
        // The moving marker and its overlay are created only when absent, so a restart reuses an
        // existing pair.
        if (trackMarker == null) {
            trackMarker = binding.mapView.map
                .addMarker(MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_emp_track))
                                .anchor(0.5f, 0.5f)
                        )
            binding.mapView.map.moveCamera(CameraUpdateFactory.zoomTo(centerSize))
        }
        if (smoothMarker == null) {
            smoothMarker = MovingPointOverlay(binding.mapView.map, trackMarker)
        }
        val startPoint = lstLatLngs[0]
        // Finds the index on the track of the point nearest the start point, writes the start
        // point there, and plays from that index. setPoints receives a subList view backed by the
        // same latLngs list.
        val startPair = SpatialRelationUtil.calShortestDistancePoint(
            lstLatLngs, startPoint
        )
        lstLatLngs[startPair.first] = startPoint
        val subList = lstLatLngs.subList(
            startPair.first, lstLatLngs.size
        )
        smoothMarker?.setPoints(subList)
        val duration = 300
        // Integer division gives the seconds passed to setTotalDuration. Example: 6000 m / 300 =
        // 20 s, and a track under 300 m gives 0.
        val speed = (computeDistance / duration)
        Log.d("speed--->", speed.toString())
        smoothMarker?.setTotalDuration(speed)

        // The stop icon is set with explicit bounds, because setCompoundDrawables does not size
        // the drawable by itself.
        val stopDraw = ContextCompat.getDrawable(this, R.drawable.icon_map_stop)
        stopDraw?.setBounds(0, 0, stopDraw.minimumWidth, stopDraw.minimumHeight)
        binding.tvYesterdayTrack.setCompoundDrawables(stopDraw, null, null, null)
        smoothMarker?.startSmoothMove()
        // The time is an uptime value of 200 ms, which has already passed, so the first follow
        // tick runs as soon as the main queue reaches it.
        handler.sendEmptyMessageAtTime(0, 200)
        smoothMarker?.setMoveListener { distance ->
            mDistance = distance
            // A distance of 0 marks the end. The UI is restored on the main thread: both markers
            // and the full line are shown, the play icon returns, the overlay is discarded and the
            // camera goes back to the centre.
            if (distance.toInt() == 0) {
                runOnUiThread {
                    startMarker?.isVisible = true
                    endMarker?.isVisible = true

                    mSmoothStart = false
                    mTrackPloyLine?.remove()
                    ployLine?.isVisible = true
                    binding.tvYesterdayTrack.compoundDrawablePadding = 5f.dp2px().toInt()
                    binding.tvYesterdayTrack.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            this@DeliveryMapActivity, R.drawable.icon_map_play
                        ),
                        null,
                        null,
                        null
                    )
                    //移除车辆marker
                    smoothMarker?.removeMarker()
                    trackMarker?.remove()
                    trackMarker = null
                    // Nulling both references sends the next tap through the start branch of
                    // onClick.
                    smoothMarker = null
                    //将图标移至全览中心点
                    binding.mapView.map
                        .animateCamera(
                            CameraUpdateFactory.newCameraPosition(
                                CameraPosition(
                                    centerLatLng, centerSize, 0f, 0f
                                )
                            )
                        )
                }
            } else {
                // The time between callbacks is measured only for logging. The first callback just
                // records the time.
                if (lastTime != 0L) {
                    val time = System.currentTimeMillis() - lastTime
                    lastTime = System.currentTimeMillis()
                    Log.d("xjl--->", "duration--->$time")
                } else {
                    lastTime = System.currentTimeMillis()
                }
            }
            // Runs on every callback with the current position. A distance of 0 restores all
            // marker icons.
            changeDeliveryPointMarkerByRider(smoothMarker?.position, distance)
        }
    }
    //跟车时判断车头在不在派件点内部
    private fun changeDeliveryPointMarkerByRider(lng:LatLng?,distance:Double){
        //结束跟车的时候判定如果有被打至已签收就全量还原
        if (distance == 0.0){
            // Rebuilds the icon of every marker that carries data, by type, with its num (0 if
            // null). Errors in this coroutine are swallowed by the empty handler.
            lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> } + Dispatchers.Main){
                deliveryMarkers.forEach {marker->
                    val data = marker.`object` as? LocationDetailItem
                    if (data!=null){
                        when(data.deliveryPointType){
                            "YZ"->{//网点
                                val view = MapStationMarkerView(this@DeliveryMapActivity)
                                view.setCount(data.num?:0)
                                marker.setIcon(BitmapDescriptorFactory.fromView(view))
                            }
                            "WAREHOUSE"->{//仓库
                                val view = MapHouseMarkerView(this@DeliveryMapActivity)
                                view.setCount(data.num?:0)
                                marker.setIcon(BitmapDescriptorFactory.fromView(view))
                            }
                            else->{//组织
                                val view = MapOrgMarkerView(this@DeliveryMapActivity)
                                view.setCount(data.num?:0)
                                marker.setIcon(BitmapDescriptorFactory.fromView(view))
                            }
                        }
                    }
                }
            }
        }else{
            // Any null step ends the update: no position, no containing area, no matching delivery
            // point, or no marker at that point.
            val isInDeliveryPoint = checkIsInDeliveryPointArea(lng?:return)?:return
            val deliveryPoint = deliveryPointList?.firstOrNull {
                it.deliveryPointId == isInDeliveryPoint.deliveryPointId
            }?:return
            val marker = deliveryMarkers.firstOrNull {
                // The marker is found by exact LatLng equality with the point's coordinates, with
                // null coordinates read as 0.0.
                it.position == LatLng(deliveryPoint.lat?:0.0,deliveryPoint.lng?:0.0)
            }?:return
            val data = marker.`object` as? LocationDetailItem
            if (data!=null){
                lifecycleScope.launch(CoroutineExceptionHandler { _, _ -> } + Dispatchers.Main){
                    val bindingS =
                        DeliveryMapMarker2Binding.inflate(LayoutInflater.from(this@DeliveryMapActivity))
                    bindingS.tvMark.apply {
                        setBackgroundResource(R.drawable.ic_map_marker_green)
                        // Shows signNum when present, otherwise num.
                        this.text = (data.signNum?.toString() ?:data.num).toString()
                        // Sizes the label by text length. For example "128" gets 12 sp with a top
                        // padding of 22 px, and "1024" gets 8 sp with a top padding of 30 px.
                        if (this.text.toString().length <= 3) {
                            textSize = 12f
                            setPadding(0, 22, 0, 8)
                        } else {
                            textSize = 8f
                            setPadding(0, 30, 0, 8)
                        }
                    }
                    marker.setIcon(BitmapDescriptorFactory.fromView(bindingS.root))
                }
            }
        }
    }

    //判断点位坐标是否在某个派件点区域内
    private fun checkIsInDeliveryPointArea(lng : LatLng):GeoPointItem?{
        // Every area is checked without stopping early, so when areas overlap, the last matching
        // item in list order is returned. Missing coordinates count as 0.0.
        var rd:GeoPointItem? = null
        areaPoiDataList?.forEach { point->
            point.geoMap?.forEach { overlay->
                if (LatLngUtils.pointInRegion(
                        lng,
                        overlay.locations?.map { it2-> LatLng(it2.lat?:0.0, it2.lng?:0.0) }?: emptyList()
                    )
                ){
                    rd = point
                }
            }
        }
        return rd
    }

    //处理check
    private fun getDayType():Int{
        // Gives the same values the radio listeners pass: 2 for yesterday, 1 for today.
        return if (binding.rbYestday.isChecked) 2 else 1
    }

    /**
     * Dismisses the delivery point dialog, creating it first if it has not been used yet.
     */
    internal fun hideDialog(){
        deliveryPointsDialog.dismiss()
    }


}
