/*
 * Draws one element of the memory cleaner widget and picks its text colour or image from maps
 * keyed by memory percentages. Both choices go through getKeyFromCurrentMemory, which reads the
 * current percentage from the TaskManager singleton and selects the matching threshold key. The
 * placeholder text "[guage]" is replaced by that same percentage. Animation and toast types draw
 * nothing here, and the interval and duration values are only stored for other code to read.
 */
package com.peldatia.android.linedeco.widget.memoryCleaner.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Pair;

import com.peldatia.android.linedeco.util.logging.AppLog;
import com.peldatia.android.linedeco.widget.clockdata.BaseObject;
import com.peldatia.android.linedeco.widget.clockdata.BaseObject.ObjectType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * @class 메모리 클리너 위젯 오브젝트 클래스
 * 
 */
public class MemoryCleanerObject extends BaseObject<MemoryCleanerData> {

	private long minDuration = 1500;
	private int frameInterval = 100;
	private String interpolate;
	public HashMap<String, String> colorMap;
	public List<String> frames = null;
	public MemoryCleanerObject(MemoryCleanerData data) {
		setWidgetData(data);
	}

	@Override
	public void setWidgetData(MemoryCleanerData data) {
		super.setWidgetData(data);
	}

	@Override
	public void draw(Canvas canvas) {
		// 메모리 클리너의 애니메이션 타입은 여기서 그리지 않는다.
		AppLog.debug("memoryCleaner", "draw::type = " + type);
	
		// image_for_state has no break, so after its image is drawn control falls into default and
		// super.draw also runs; animation, progress_animation and toast skip drawing entirely.
		switch (type) {
		case progress_animation:
		case animation:
			break;
		case image_for_state:
			drawImage(canvas);
			// 이미지를 그린 뒤 기본 그리기도 수행한다.
		default:
			super.draw(canvas);
			break;
		case toast:
			break;
		}
	}

	@Override
	protected void drawText(Canvas canvas, String text) {
		// 메모리 용량에 따른 문구 및 문구 색상 선택
		if (colorMap != null) {
			// colorMap keys are plain numbers; when a key is found, its mapped value replaces the
			// inherited color before the base class draws the text.
			String key = getKeyFromCurrentMemory(colorMap, false);
			if (key != null) {
				color = colorMap.get(key);
			} 
		}
		super.drawText(canvas, text);
	}
	
	@Override
	protected void drawImage(Canvas canvas) {
		if (type.equals(ObjectType.image_for_state)) {
			// 메모리 용량에 따른 이미지 선택
			String key = getKeyFromCurrentMemory(resources, true);
			Bitmap bitmap = this.widgetData.getImage(resources.get(key));
			if (bitmap != null) {
				final Rect src        = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
				drawObject(canvas, new Pair<Rect, Bitmap>(src, bitmap));
			}
		} else {
			super.drawImage(canvas);
		}
	}
	
	/**
	 * Returns the smallest threshold key at or above the current percentage. The result is clamped
	 * to the lowest or highest key when the percentage is out of range, and is null for an empty
	 * map.
	 */
	private String getKeyFromCurrentMemory(HashMap<String, String> map,
			boolean isImage) {
		long timeStart = System.currentTimeMillis();
		String value = null;
		Integer[] keys = new Integer[map.size()];
		Iterator<String> iterator = map.keySet().iterator();
		int j = 0;
		while (iterator.hasNext()) {
			String key = iterator.next();
			if (isImage)
				key = key.replace("%", "");
			// Any key that is not an integer once stripped makes parseInt throw
			// NumberFormatException.
			keys[j++] = Integer.parseInt(key);
		}
		Arrays.sort(keys);

		int percent = TaskManager.getInstance().getAvailableMemoryPercent();

		if (keys.length > 0) {
			if (keys[0] > percent)
				value = keys[0].toString();
			else if (percent > keys[keys.length - 1]) {
				value = keys[keys.length - 1].toString();
			} else {
				// With keys 30, 60 and 90 and a percentage of 45, only the pair 30/60 matches,
				// giving "60". At exactly 60 both pairs match and the later one wins, giving "90".
				for (int i = 0; i < keys.length - 1; i++) {
					if (keys[i] <= percent && keys[i + 1] >= percent) {
						value = keys[i + 1].toString();
					}
				}
			}
			AppLog.debug("MemoryCleaner", "getKeyFromCurrentMemory:elapsed = " + (System.currentTimeMillis() - timeStart));
			if (isImage) {
				value = "%" + value;
			} 
			return value;
		}
		return value;
	}

	@Override
	protected String getFormattedText(String text) {
		if (text == null) {
			return null;
		} else if (text.toLowerCase().equals("[guage]")) {
			// guage 타입이라면 메모리 사용률로 텍스트 값 리턴
			int percent = TaskManager.getInstance().getAvailableMemoryPercent();
			AppLog.debug("MemoryCleaner", "getFormattedText:" + percent);
			text = Integer.toString(percent) + "%";
		} else {
			text = super.getFormattedText(text);
		}

		return text;
	}




	public void setInterval(int interval) {
		this.frameInterval = interval;
	}

	public int getInterval() {
		return this.frameInterval;
	}

	public void setDuration(long duration) {
		this.minDuration = duration;
	}

	public long getDuration() {
		return this.minDuration;
	}

	public String getInterpolate() {
		return this.interpolate;
	}
}
