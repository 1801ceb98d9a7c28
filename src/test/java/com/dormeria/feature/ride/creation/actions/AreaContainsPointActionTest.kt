/*
 * Checks the action from AreaContainsPointActionModule on one polygon made of an outer ring and
 * one hole. ring builds a closed rectangle by repeating its first corner, with each corner in
 * [longitude, latitude] order. Point takes latitude first.
 */
package com.dormeria.feature.ride.creation.actions

import com.dormeria.api.models.ApiArea
import com.dormeria.domain.map.models.Point
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AreaContainsPointActionTest {

    private fun ring(west: Double, south: Double, east: Double, north: Double) =
        listOf(listOf(west, south), listOf(east, south), listOf(east, north), listOf(west, north), listOf(west, south))

    /** A square around Frankfurt with a hole in its north-east corner. */
    private val area = ApiArea(listOf(listOf(ring(8.5, 50.0, 8.8, 50.2), ring(8.7, 50.15, 8.75, 50.18))))

    /**
     * Invoked with the area and a point; true means the point lies inside.
     */
    private val action = AreaContainsPointActionModule().provide()

    @Test
    fun `a point in the area is inside`() {
        assertTrue(action(area, Point(50.11, 8.68)))
    }

    @Test
    fun `a point beyond the area or in a hole is outside`() {
        // The first point is north of 50.2 and the second west of 8.5. The third lies within the
        // hole's 8.7 to 8.75 and 50.15 to 50.18, so it counts as outside although it is inside the
        // outer ring.
        assertFalse(action(area, Point(50.3, 8.68)))
        assertFalse(action(area, Point(50.11, 8.4)))
        assertFalse(action(area, Point(50.16, 8.72)))
    }
}
