/*
 * Plain mutable holder for a point's latitude, longitude and display name, used as a navigation
 * endpoint.
 */
package cn.cyrenia.mcd.util.location;

/**
 * 位置：纬度、经度、名称
 */
public class Location {
	public double latitude;
	public double longitude;
	public String name;

	public Location(double latitude, double longitude, String name) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.name = name;
	}
}
