/*
 * Shows an AMap MapView configured with its zoom, my-location and scale controls hidden. Zoom is
 * limited to levels 3 to 20 and starts at 17. Every lifecycle callback the map SDK needs (create,
 * resume, pause, save state, destroy) is forwarded to the MapView. The binding is lazy, so it is
 * inflated on first access, which is getLayoutView or onCreate.
 */
package com.talnelin.mdbh.ui

import android.os.Bundle
import com.amap.api.maps.CameraUpdateFactory
import com.talnelin.mdbh.base.BaseKotlinActivity
import com.talnelin.mdbh.main.databinding.ActivityMapTrackBinding

class MapTrackActivity : BaseKotlinActivity() {
    private val binding by lazy { ActivityMapTrackBinding.inflate(layoutInflater) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The MapView must receive onCreate with the saved state before its map is configured in
        // initData.
        binding.mapView.onCreate(savedInstanceState)
        initMapView()
    }

    override fun getLayoutView() = binding.root

    override fun initData() {
        binding.mapView.map.apply {
            uiSettings.apply {
                isZoomControlsEnabled = false//缩放按钮
                isMyLocationButtonEnabled = false//定位按钮
                isScaleControlsEnabled = false//比例尺
            }
            minZoomLevel = 3f
            maxZoomLevel = 20f
            // Level 17 lies inside the 3–20 range set just above, so the starting camera is not
            // clamped.
            moveCamera(CameraUpdateFactory.zoomTo(17f))
        }


    }

    override fun initView() {
        binding.titleLayout.apply {
            titleTv.text = ""
            ivBack.setOnClickListener { onBackPressed() }
        }


    }

    private fun initMapView() {
        binding.mapView.run {

        }
    }


    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the map's resources, and this is required to pair with the onCreate forwarded
        // above.
        binding.mapView.onDestroy()

    }
}
