/*
 * Draws area polygons on an AMap map from parsed area data and records each drawn polygon under
 * its area code, so later calls can recolor or remove it. drawArea hands each area to drawPathArr,
 * which adds the polygons and records them through addPolygon. filterAreaColor repaints recorded
 * polygons by code, and clearArea removes every recorded polygon from the map and empties the
 * record. readJson supplies area data from a bundled asset, and the record is one shared map
 * inside a singleton with no locking.
 */
package com.talnelin.mdbh.utils

import android.content.Context
import android.graphics.Color
import android.util.Log

import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Polygon
import com.amap.api.maps.model.PolygonHoleOptions
import com.amap.api.maps.model.PolygonOptions
import com.hjq.gson.factory.GsonFactory
import com.talnelin.mdbh.main.entity.map.MapAreaResponse
import com.talnelin.mdbh.main.entity.map.MapAreaResponse.AreaData
import com.talnelin.mdbh.main.entity.map.OrgFilterArea
import com.talnelin.mdbh.util.dp2px

import java.io.IOException

object AMapJsonReader {

    /**
     * Maps an area code to every polygon drawn for it; one code can hold several polygons, one per
     * shape in its path array.
     */
    private val orgOverlayMap = HashMap<String, MutableList<Polygon?>>()

    private fun addPolygon(code: String, polygon: Polygon?) {
        val list = orgOverlayMap[code]
        if (list.isNullOrEmpty()) {
            orgOverlayMap[code] = mutableListOf(polygon)
        } else {
            orgOverlayMap[code]?.add(polygon)
        }

    }

    fun clearArea() {
        orgOverlayMap.forEach {
            it.value.forEach { p ->
                p?.remove()
            }
        }
        // Cleared after the removals so that filterAreaColor no longer touches polygons that are
        // off the map.
        orgOverlayMap.clear()
    }

    /**
     * 绘制全部场地信息
     */
    fun drawArea(map: AMap, areaList: List<AreaData>?) {
        if (areaList.isNullOrEmpty()) return
        areaList.forEach {
            drawPathArr(it, map, it.color)
        }
    }

    fun drawPathArr(areaData: AreaData, map: AMap, color: String) {
        // Each entry of pathArr is one shape: its first ring is the outline and any further rings
        // are holes. Each point is read as [longitude, latitude], so [121.5, 31.2] becomes
        // LatLng(31.2, 121.5).
        areaData.pathArr.forEach { arr ->
            if (arr.size == 1) { //没有洞
                val latLngList = (arr[0] as List<List<Number>>).map {
                    LatLng(it[1].toDouble(), it[0].toDouble())
                }
                val options = getPolygonOptions(latLngList, color)
                val polygon = map.addPolygon(options)
                addPolygon(areaData.objCode, polygon)

            } else if (arr.size > 1) { //有洞
                Log.e("map", "${areaData.objName} ${areaData.pathArr.size}")
                var polygon: Polygon? = null
                val holes = mutableListOf<PolygonHoleOptions>()
                (arr as List<List<List<Number>>>).forEachIndexed { index, elements ->
                    if (index == 0) { //图形信息
                        val latlngList = elements.map {
                            LatLng(it[1].toDouble(), it[0].toDouble())
                        }
                        // The outline polygon is added before its holes so that later rings have a
                        // polygon to attach to; holes are never added as polygons of their own.
                        polygon = map.addPolygon(getPolygonOptions(latlngList, color))
                        addPolygon(areaData.objCode, polygon)
                    } else { //洞
                        val latLngList = (elements).map {
                            LatLng(it[1].toDouble(), it[0].toDouble())
                        }
                        Log.e(
                            "map",
                            "${areaData.objName} ${areaData.pathArr.size} ${latLngList.size} ${latLngList[0].latitude} ${latLngList[0].longitude}"
                        )
                        val holeOptions = PolygonHoleOptions().addAll(latLngList)
                        holes.add(holeOptions)
                        polygon?.run {
                            // Holes are gathered, so every hole read so far stays set.
                            setHoleOptions(holes.toList())
                        }
                    }
                }
            }
        }
    }

    fun filterAreaColor(filterAreaResponse: List<OrgFilterArea>) {
        filterAreaResponse.forEach {
            orgOverlayMap[it.code]?.run {
                forEach { p ->
                    try {
                        // Parsed inside the loop, so a bad color string is only printed and leaves
                        // that polygon's fill unchanged. Alpha is fixed at 100 of 255, matching
                        // getPolygonOptions.
                        val parseColor = Color.parseColor(it.color)
                        val color1 = Color.argb(
                            100, Color.red(parseColor), Color.green(parseColor),
                            Color.blue(parseColor)
                        )
                        p?.apply {
                            fillColor = color1
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    fun getPolygonOptions(points: List<LatLng>, colorString: String): PolygonOptions {
        // Throws IllegalArgumentException for an unparseable color. The color's own alpha is
        // dropped, so "#FF0000" becomes a red fill at alpha 100 with a black 2 dp border.
        val parseColor = Color.parseColor(colorString)
        val color1 = Color.argb(
            100, Color.red(parseColor), Color.green(parseColor),
            Color.blue(parseColor)
        )

        val options = PolygonOptions().addAll(points)
            .fillColor(color1)
            .strokeColor(Color.parseColor("#000000"))
            .strokeWidth(dp2px(2))
        return options
    }


    /**
     * 读取json文件，返回领地列表信息
     */
    @Throws(IOException::class)
    fun readJson(context: Context): MapAreaResponse {
        val inputStream = context.assets.open("map.json");
        return inputStream.use {
            // Sizes the buffer from available() and reads once, then decodes with the platform
            // default charset before Gson maps the text to MapAreaResponse.
            val buffer = ByteArray(it.available())
            it.read(buffer);
            val str = String(buffer)

            GsonFactory.getSingletonGson().fromJson(str, MapAreaResponse::class.java)
        }
    }
}
