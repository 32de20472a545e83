/*
 * Lets the user pick a new position for a station on an AMap map and returns it to the caller as a
 * YtoLatLng. A device location fix, typed keywords, a tapped list row or a map drag each trigger a
 * nearby POI search or an input-tips query, and the results replace the list in poiAdapter. The
 * single movable marker is pinned to a fixed screen point, so dragging the map changes its
 * geographic position. The needPoiSearch flag stops a camera move made by code from starting
 * another search. Saving reads the selected row's title and the marker's coordinates.
 */
package com.talnelin.mdbh.ui.map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItemV2
import com.amap.api.services.help.Inputtips
import com.amap.api.services.help.InputtipsQuery
import com.amap.api.services.poisearch.PoiResultV2
import com.amap.api.services.poisearch.PoiSearchV2
import com.noober.background.BackgroundLibrary
import com.talnelin.mdbh.adapter.YiStationPoiAdapter
import com.talnelin.mdbh.base.BaseKotlinActivity
import com.talnelin.mdbh.location.AMapLocationService
import com.talnelin.mdbh.main.R
import com.talnelin.mdbh.main.databinding.ActivityYiStationBinding
import com.talnelin.mdbh.model.entity.YiStationPoi
import com.talnelin.mdbh.model.entity.YtoLatLng
import com.talnelin.mdbh.utils.DistanceUtils
import com.talnelin.mdbh.utils.openGpsSetting
import com.talnelin.mdbh.view.dialog.CommonDialog
import com.talnelin.mdbh.vm.YiStationVM

class YiStationMapActivity : BaseKotlinActivity() {

    /**
     * Created lazily but first touched in onCreate before super.onCreate, because the map view
     * must get its onCreate call and aMap must be assigned from it; getLayoutView returns this
     * same root.
     */
    private val binding by lazy { ActivityYiStationBinding.inflate(layoutInflater) }
    val poiAdapter = YiStationPoiAdapter()
    private val yiStationVM: YiStationVM by viewModels()

    /**
     * Null until the first location callback; each distance and fallback below then uses 0.0, 0.0
     * in its place.
     */
    private var currentLocation: AMapLocation? = null

    private var hasMapLoaded = false
    private var hasChangedLocation = false

    /**
     * One-shot skip flag: updateAndPinMarker clears it before a camera move made by code, and the
     * next onCameraChangeFinish only sets it back to true and returns. It starts false, so the
     * first camera change to finish never searches.
     */
    private var needPoiSearch = false

    //驿站位置
    private var stationLocation: YtoLatLng? = null

    //选址标记
    private var marker: Marker? = null

    /**
     * Each fix is stored as currentLocation and starts a search around it with
     * needCurrentLocation, which puts a "current position" row at the top of the list and moves
     * the marker there. The service is tied to the activity lifecycle in onCreate.
     */
    private val locationService: AMapLocationService by lazy {
        AMapLocationService { aMapLocation ->
            currentLocation = aMapLocation
            Log.e(
                getTag(),
                "current: ${aMapLocation.address} ${aMapLocation.description} ${aMapLocation.city} "
            )
            poiSearch(
                aMapLocation.latitude,
                aMapLocation.longitude,
                binding.searchEt.text.toString(),
                needCurrentLocation = true
            )
        }
    }

    /**
     * Assigned in onCreate from the map view before super.onCreate; the init methods and every map
     * callback use it, so reading it earlier throws.
     */
    lateinit var aMap: AMap


    private fun initListener() {
        binding.searchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // isNotBlank counts whitespace-only input as empty, so typing "   " shows the hint
                // again and clears the list.
                val hasContent = s?.isNotBlank() == true
                binding.run {
                    searchHint.visibility = if (hasContent) View.GONE else View.VISIBLE
                    searchIcon.visibility = if (hasContent) View.GONE else View.VISIBLE
                }
                // A non-empty keyword starts two independent async requests, a POI search and an
                // input-tips query; each callback replaces the whole list, so whichever answers
                // last is what the user sees.
                if (!hasContent) {
                    poiAdapter.setList(mutableListOf())
                } else {
                    //查询关键字
                    Log.e(getTag(), "poiSearch when input")
                    // Centres the keyword search on the marker, then on the map's own location,
                    // then on 0.0, 0.0; the default flags leave the marker and the selection
                    // untouched.
                    poiSearch(
                        marker?.position?.latitude ?: aMap.myLocation?.latitude ?: 0.0,
                        marker?.position?.longitude ?: aMap.myLocation?.longitude ?: 0.0,
                        s.toString()
                    )
                    inputQuery(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {


            }
        })
        // Does nothing before the first fix. The old marker is destroyed and cleared so
        // updateAndPinMarker adds a fresh one; the search result later calls updateAndPinMarker
        // again, and that call only moves the marker.
        binding.currentLocationView.setOnClickListener {
            if (currentLocation != null) {
                marker?.destroy()
                marker = null
                updateAndPinMarker(
                    LatLng(
                        currentLocation?.latitude ?: 0.0,
                        currentLocation?.longitude ?: 0.0
                    )
                )

                poiSearch(
                    currentLocation?.latitude ?: 0.0,
                    currentLocation?.longitude ?: 0.0,
                    binding.searchEt.text.toString(),
                    needCurrentLocation = true
                )
            }
        }
    }

    private fun initLocation() {


        //定位蓝点
        val myLocationStyle = MyLocationStyle()
        // Locate-once mode with the blue dot hidden; the activity draws its own marker rather than
        // the built-in indicator.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE)
        myLocationStyle.showMyLocation(false)




        aMap.addOnMyLocationChangeListener {
        }
        aMap.addOnCameraChangeListener(object : AMap.OnCameraChangeListener {
            override fun onCameraChange(cameraPosition: CameraPosition?) {


            }

            // Posted to the root view so it runs after the camera callback returns. When the flag
            // shows the move came from updateAndPinMarker, the flag is reset and nothing is
            // searched. Otherwise the marker, pinned to its screen point, already sits on the new
            // map position, so the search is centred there and a "marker position" row is put
            // first.
            override fun onCameraChangeFinish(cameraPosition: CameraPosition?) {
                binding.root.post {
                    Log.e(
                        getTag(),
                        "onCameraChangeFinish marker: ${marker?.position?.latitude}, ${marker?.position?.longitude}"
                    )
                    if (!needPoiSearch) {
                        needPoiSearch = true
                        return@post
                    }
                    // Before any marker exists, such as at start-up, panning searches nothing.
                    if (cameraPosition != null && marker != null) {
                        Log.e(getTag(), "poiSearch when camera change finish")
                        poiSearch(
                            marker?.position?.latitude ?: 0.0,
                            marker?.position?.longitude ?: 0.0,
                            binding.searchEt.text.toString(),
                            needMarkerLocation = true
                        )
                    }
                }
            }
        })
        aMap.setMyLocationStyle(myLocationStyle)

        aMap.setMyLocationEnabled(true)
    }

    /**
     * The station marker uses a different icon and is not stored in marker, so the removes and
     * moves done for the selection marker never touch it.
     */
    private fun initMap() {
        aMap.setOnMapLoadedListener {
            Log.e(getTag(), "map has loaded")
            hasMapLoaded = true
            //添加驿站定位
            stationLocation?.let {
                // Drawn only after the map reports it has loaded, and only if the caller passed a
                // location.
                binding.root.post {
                    val latLng = it.latitude
                    Log.e(getTag(), "add station marker at $latLng ${it.longitude}")
                    aMap.addMarker(
                        MarkerOptions().position(
                            LatLng(
                                it.latitude,
                                it.longitude
                            )
                        )
                            .belowMaskLayer(false)
                            .icon(
                                BitmapDescriptorFactory.fromResource(
                                    R.drawable.yi_station_locate
                                )
                            )
                            .anchor(0.5f, 1f)
                    )
                }
            }
        }
        // Zoom level 14 is set once here, then the zoom buttons are hidden, so pinch gestures are
        // the only way left to zoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(14F))
        aMap.uiSettings.setZoomControlsEnabled(false)
    }

    private fun initRv() {
        // Moves the marker to the tapped POI. updateAndPinMarker clears needPoiSearch first, so
        // the camera move it causes does not start a search that would replace the list the user
        // is choosing from.
        poiAdapter.selectedListener = {
            Log.e(
                getTag(),
                "choose ${it.poiItem.title} ${it.poiItem.snippet} ${it.poiItem.latLonPoint.latitude}, ${it.poiItem.latLonPoint.longitude}"
            )


            val latLng =
                LatLng(it.poiItem.latLonPoint.latitude, it.poiItem.latLonPoint.longitude)
            updateAndPinMarker(latLng)

            hasChangedLocation = true
        }


        binding.poiRv.layoutManager = LinearLayoutManager(this)
        binding.poiRv.adapter = poiAdapter

    }

    private fun inputQuery(query: String) {
        // The city is the last fix's city, or null before any fix.
        val inputQuery = InputtipsQuery(query, currentLocation?.city)
        Inputtips(this, inputQuery).run {
            setInputtipsListener { tips, rcode ->
                Log.e(getTag(), "onGetInputTips: ${tips?.size ?: 0}")
                // On a result the current marker is removed, so the next updateAndPinMarker
                // creates a new one.
                if (tips != null) {

                    //选择完需要移除marker

                    marker?.remove()
                    marker = null
                    // Tips become list rows with no row preselected, sorted nearest first by
                    // distance from the current fix, not from the search keyword's area.
                    val pois = tips.map { tip ->
                        YiStationPoi(
                            PoiItemV2(
                                tip.name,
                                LatLonPoint(tip.point.latitude, tip.point.longitude),
                                tip.district,
                                tip.address
                            ),
                            DistanceUtils.calculateDistance(
                                LatLng(tip.point.latitude, tip.point.longitude),
                                LatLng(
                                    currentLocation?.latitude ?: 0.0,
                                    currentLocation?.longitude ?: 0.0
                                )
                            ),
                            false
                        )
                    }.sortedBy { it.distance }

                    poiAdapter.setList(pois.toMutableList())
                }
            }
        }
    }

    //将marker固定在其当前的屏幕位置
    private fun pinMarker() {
        // Converts the marker's geographic position to screen pixels and fixes it there. From then
        // on the marker stays at that screen point while the map moves under it, and its position
        // reads as whatever map point lies beneath it.
        val aMapProjection = aMap.projection
        val screenPosition = aMapProjection.toScreenLocation(marker?.position)
        marker?.setPositionByPixels(screenPosition.x, screenPosition.y)
    }

    private fun poiSearch(
        latitude: Double,
        longitude: Double,
        query: String = "",
        needChooseFirst: Boolean = false,
        needCurrentLocation: Boolean = false,
        needMarkerLocation: Boolean = false,
    ) {

        // Keyword search with no type and no city filter, capped at 20 results per page.
        val poiQuery = PoiSearchV2.Query(query, "", "")
        poiQuery.pageSize = 20
        val search = PoiSearchV2(this, poiQuery)
        // Restricts results to a circle of 10000 metres around the given point.
        val searchBound = PoiSearchV2.SearchBound(LatLonPoint(latitude, longitude), 10000)
        with(search) {
            bound = searchBound
            setOnPoiSearchListener(object : PoiSearchV2.OnPoiSearchListener {
                override fun onPoiSearched(result: PoiResultV2?, rcode: Int) {
                    Log.e(
                        getTag(),
                        "onPoiSearched: ${result?.pois?.size ?: 0} errorCode: $rcode needChooseFirst: $needChooseFirst"
                    )
                    if (result != null) {
                        //选择完需要移除marker
                        if (needChooseFirst) {
                            marker?.remove()
                            marker = null
                        }
                        // Distances are measured from the current fix rather than from the search
                        // centre. A POI 300 m from the fix scores 300 even when the search was
                        // centred on a marker several kilometres away.
                        val pois = result.pois.mapIndexed { index, poiItemV2 ->
                            val needChoose = needChooseFirst && index == 0

                            if (index == 0) {
                                if (needChooseFirst) {
                                    updateAndPinMarker(
                                        LatLng(
                                            poiItemV2.latLonPoint.latitude,
                                            poiItemV2.latLonPoint.longitude
                                        )
                                    )
                                }
                            }
                            //设置距离为当前定位到poi选址的距离
                            YiStationPoi(
                                poiItemV2,
                                DistanceUtils.calculateDistance(
                                    LatLng(
                                        poiItemV2.latLonPoint.latitude,
                                        poiItemV2.latLonPoint.longitude
                                    ),
                                    LatLng(
                                        currentLocation?.latitude ?: 0.0,
                                        currentLocation?.longitude ?: 0.0
                                    )
                                ),
                                needChoose
                            )
                        }.sortedBy { it.distance }.toMutableList()

                        // The current-position row is put in front of the sorted rows with a fixed
                        // distance of 100 and marked selected, so it shows first. The marker then
                        // moves to the fix, and needPoiSearch is cleared so that move does not
                        // search again.
                        if (needCurrentLocation) {

                            pois.add(
                                0,
                                YiStationPoi(
                                    PoiItemV2(
                                        currentLocation?.locationDetail,
                                        LatLonPoint(
                                            currentLocation?.latitude ?: 0.0,
                                            currentLocation?.longitude ?: 0.0
                                        ),
                                        currentLocation?.description,
                                        currentLocation?.address
                                    ),
                                    100f,
                                    true
                                )
                            )
                            updateAndPinMarker(
                                LatLng(
                                    currentLocation?.latitude ?: 0.0,
                                    currentLocation?.longitude ?: 0.0
                                )
                            )
                        }

                        // The dragged-to point goes first as a selected row with an empty title;
                        // its distance is from the marker to the current fix.
                        if (needMarkerLocation) {
                            pois.add(
                                0,
                                YiStationPoi(
                                    PoiItemV2(
                                        "",
                                        LatLonPoint(
                                            marker?.position?.latitude ?: 0.0,
                                            marker?.position?.longitude ?: 0.0
                                        ),
                                        "位置",
                                        ""
                                    ),
                                    DistanceUtils.calculateDistance(
                                        LatLng(
                                            marker?.position?.latitude ?: 0.0,
                                            marker?.position?.longitude ?: 0.0
                                        ),
                                        LatLng(
                                            currentLocation?.latitude ?: 0.0,
                                            currentLocation?.longitude ?: 0.0
                                        )
                                    ),
                                    true
                                )
                            )
                        }

                        // Replaces the previous list completely; scrolling to 0 brings the
                        // prepended row into view.
                        poiAdapter.setList(pois)
                        binding.poiRv.scrollToPosition(0)


                    }

                }

                override fun onPoiItemSearched(poi: PoiItemV2?, rcode: Int) {

                }
            })
            searchPOIAsyn()
        }
    }

    private fun saveLocation() {
        // Nothing happens when no row is selected.
        if (poiAdapter.getSelectedItem() != null) {
            val selectedItem = poiAdapter.getSelectedItem()
            val commonDialog = CommonDialog(this)
            commonDialog.run {
                setCanceledOnTouchOutside(false)
                title("提示")
                message("您正在修改驿站定位，请确保修改的定位正确！")
                confirmText("确定")
                cancelText("取消")
                confirmListener {
                    // Title and description come from the selected row, but the coordinates come
                    // from the marker. The result key matches the "location" extra read in
                    // onCreate.
                    setResult(
                        RESULT_OK,
                        Intent().putExtra(
                            "location",
                            YtoLatLng(
                                selectedItem?.poiItem?.title ?: "",
                                selectedItem?.desc ?: "",
                                marker?.position?.latitude ?: 0.0,
                                marker?.position?.longitude ?: 0.0
                            )
                        )
                    )
                    finish()

                }
                cancelListener {

                }
                show()
            }

        }

    }

    /**
     * Clears needPoiSearch before the 200 ms camera animation, so that animation's camera-finish
     * event is swallowed. The marker is added or moved only when the animation finishes. onCancel
     * does nothing, so a cancelled animation leaves the marker where it was and the flag still
     * cleared.
     */
    private fun updateAndPinMarker(latLng: LatLng) {
        needPoiSearch = false
        aMap.animateCamera(
            CameraUpdateFactory.newLatLng(
                latLng
            ),
            200L,
            object : AMap.CancelableCallback {
                override fun onFinish() {
                    if (marker == null) {
                        Log.e(getTag(), "add marker")
                        // Created here only when marker is null, for example after inputQuery, a
                        // search with needChooseFirst or the current-location button has cleared
                        // it.
                        marker = aMap.addMarker(
                            MarkerOptions().position(
                                latLng
                            )
                                .belowMaskLayer(false)
                                .icon(
                                    BitmapDescriptorFactory.fromResource(
                                        R.drawable.yi_station_locate_green
                                    )
                                )
                                .anchor(0.5f, 1f)
                        )
                        pinMarker()
                    } else {
                        Log.e(getTag(), "update marker")
                        marker?.position = latLng
                        pinMarker()
                    }
                }

                override fun onCancel() {

                }
            })
    }

    /**
     * Order matters: the text watcher and list are wired first, then map and location callbacks,
     * so no callback runs before the adapter is attached.
     */
    override fun initView() {
        binding.titleLayout.run {
            titleTv.text = "地图信息"
            ivBack.setOnClickListener {
                onBackPressed()
            }
            rightTitleTv.text = "保存"
            rightTitleTv.setOnClickListener {
                saveLocation()
            }
        }

        initListener()

        initRv()

        initMap()
        initLocation()

    }

    override fun initData() {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The background library's injection is done before super.onCreate, in line with the
        // existing comment below.
        BackgroundLibrary.inject(this)
        binding.mapView.onCreate(savedInstanceState)

        aMap = binding.mapView.map

// 在 super.onCreate(savedInstanceState) 之前执行
        super.onCreate(savedInstanceState)


        // The as? cast gives null when the extra is missing or of another type; then no station
        // marker is drawn.
        stationLocation = intent.getSerializableExtra("location") as? YtoLatLng
        // Registering the service as a lifecycle observer comes before startLocation, so it
        // receives the activity's lifecycle events.
        lifecycle.addObserver(locationService)
        locationService.startLocation()


    }

    override fun observe() {
        super.observe()
        // The emitted value is not inspected, so the GPS dialog appears on every emission of
        // gpsCheckResult.
        yiStationVM.gpsCheckResult.observe(this) {
            val commonDialog = CommonDialog(this)
            commonDialog.run {
                setCanceledOnTouchOutside(false)
                title("提示")
                message("定位服务未开启")
                confirmText("去开启")
                cancelText("取消")
                confirmListener {
                    this@YiStationMapActivity.openGpsSetting()

                }
                cancelListener {

                }
                show()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The map view is destroyed after the base class finishes its own teardown.
        binding.mapView.onDestroy()
    }

    /**
     * 方法必须重写
     */
    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()

        // Runs on every resume, so coming back from the GPS settings screen triggers a new check.
        yiStationVM.checkGps()
    }

    /**
     * 方法必须重写
     */
    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    /**
     * 方法必须重写
     */

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun getLayoutView(): ConstraintLayout {
        return binding.root
    }

    companion object {

        /**
         * Extra key shared with the "location" literal read in onCreate and written in
         * saveLocation.
         */
        const val location = "location"

        /**
         * Uses startActivity, so the result set in saveLocation reaches only callers that launch
         * the activity for a result by other means.
         */
        fun start(context: Context, latLng: YtoLatLng) {
            val intent = Intent(context, YiStationMapActivity::class.java)
            intent.putExtra(location, latLng)
            context.startActivity(intent)
        }

    }
}
