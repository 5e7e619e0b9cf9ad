package com.zalrerex.livestreaming.tools;

public class BuffSizeCalculator {
	
	/**
	 * 根据图像格式和尺寸计算所需缓冲区大小
	 * @param width 图像宽
	 * @param height 图像高
	 * @param format 图像格式
	 * @return 缓冲区大小，不支持的格式返回-1
	 */
	public static int calculator(int width, int height, int format) {
		// Any format not listed keeps -1.
		int buffSize = -1;
		if(format == 17
				|| format == 19
				|| format == 21
				|| format == 842094169) {
			// Width times height times 1.5, so 640x480 gives 460800 bytes.
			buffSize = width * height * 3/2;
		}
		return buffSize;
	}
}
