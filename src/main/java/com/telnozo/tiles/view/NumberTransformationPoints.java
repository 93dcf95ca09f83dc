/*
 * Holds the stroke geometry for ten digits, each a path of five anchor points joined by four cubic
 * Bézier segments. Coordinates are laid out in a box 200 units high and indexed as
 * [digit][point][x or y]. NumberView scales them to its own height and blends two digits' tables
 * point by point to morph one digit into the other.
 */
package com.telnozo.tiles.view;

public class NumberTransformationPoints {
	/**
	 * Every digit has exactly five anchors, so any two digits can be blended pair by pair.
	 * Repeated anchors, such as the last three of digit 1, collapse segments to zero length.
	 * Segment n runs from anchor n to anchor n+1 and takes its two control points from entry n of
	 * CONTROL_POINT_1 and CONTROL_POINT_2.
	 */
	public static final float[][][] POINTS = { // X, Y
			// Number 0
			{ { 44.5f, 100 }, { 100, 18 }, { 156, 100 }, { 100, 180 },
					{ 44.5f, 100 } },
			// Number 1
			{ { 77, 20.5f }, { 104.5f, 20.5f }, { 104.5f, 181 },
					{ 104.5f, 181 }, { 104.5f, 181 } },
			// Number 2
			{ { 56, 60 }, { 144.5f, 61 }, { 108, 122 }, { 57, 177 },
					{ 147, 177 } },
			// Number 3
			{ { 63.25f, 54 }, { 99.5f, 18 }, { 99.5f, 96 }, { 100, 180 },
					{ 56.5f, 143 } },
			// Number 4
			{ { 155, 146 }, { 43, 146 }, { 129, 25 }, { 129, 146 },
					{ 129, 179 } },
			// Number 5
			{ { 146, 20 }, { 91, 20 }, { 72, 78 }, { 145, 129 }, { 45, 154 } },
			// Number 6
			{ { 110, 20 }, { 110, 20 }, { 46, 126 }, { 153, 126 },
					{ 53.5f, 100 } },
			// Number 7
			{ { 47, 21 }, { 158, 21 }, { 120.67f, 73.34f }, { 83.34f, 126.67f },
					{ 46, 181 } },
			// Number 8
			{ { 101, 96 }, { 101, 19 }, { 101, 96 }, { 101, 179 }, { 101, 96 } },
			// Number 9
			{ { 146.5f, 100 }, { 47, 74 }, { 154, 74 }, { 90, 180 },
					{ 90, 180 } }, },

	// 2 curve points for each segment of a number.
	CONTROL_POINT_1 = {
			// Number 0
			{ { 44.5f, 60 }, { 133, 18 }, { 156, 140 }, { 67, 180 } },
			// Number 1
			{ { 77, 20.5f }, { 104.5f, 20.5f }, { 104.5f, 181 }, { 104.5f, 181 } },
			// Number 2
			{ { 59, 2 }, { 144.5f, 78 }, { 94, 138 }, { 57, 177 } },
			// Number 3
			{ { 63, 27 }, { 156, 18 }, { 158, 96 }, { 54, 180 } },
			// Number 4
			{ { 155, 146 }, { 43, 146 }, { 129, 25 }, { 129, 146 } },
			// Number 5
			{ { 91, 20 }, { 72, 78 }, { 97, 66 }, { 140, 183 } },
			// Number 6
			{ { 110, 20 }, { 71, 79 }, { 52, 208 }, { 146, 66 } },
			// Number 7
			{ { 47, 21 }, { 158, 21 }, { 120.67f, 73.34f }, { 83.34f, 126.67f } },
			// Number 8
			{ { 44, 95 }, { 154, 19 }, { 44, 96 }, { 154, 179 } },
			// Number 9
			{ { 124, 136 }, { 42, 8 }, { 152, 108 }, { 90, 180 } }, },

	CONTROL_POINT_2 = {
			// Number 0
			{ { 67, 18 }, { 156, 60 }, { 133, 180 }, { 44.5f, 140 } },
			// Number 1
			{ { 104.5f, 20.5f }, { 104.5f, 181 }, { 104.5f, 181 }, { 104.5f, 181 } },
			// Number 2
			{ { 143, 4 }, { 130, 98 }, { 74, 155 }, { 147, 177 } },
			// Number 3
			{ { 86, 18 }, { 146, 96 }, { 150, 180 }, { 56, 150 } },
			// Number 4
			{ { 43, 146 }, { 129, 25 }, { 129, 146 }, { 129, 179 } },
			// Number 5
			{ { 91, 20 }, { 72, 78 }, { 145, 85 }, { 68, 198 } },
			// Number 6
			{ { 110, 20 }, { 48, 92 }, { 158, 192 }, { 76, 64 } },
			// Number 7
			{ { 158, 21 }, { 120.67f, 73.34f }, { 83.34f, 126.67f }, { 46, 181 } },
			// Number 8
			{ { 44, 19 }, { 154, 96 }, { 36, 179 }, { 154, 96 } },
			// Number 9
			{ { 54, 134 }, { 148, -8 }, { 129, 121 }, { 90, 180 } }, };
}
