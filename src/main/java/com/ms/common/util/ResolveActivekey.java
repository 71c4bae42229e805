/*
 * Serial-number check whose only method throws SerialNumberNotMatchException on every call, so no
 * caller ever sees it return normally.
 */
package com.ms.common.util;

import com.ms.common.expt.SerialNumberNotMatchException;

/**
 * 软件序列号验证
 * <p>
 * Stand-in for the product's licence check, whose logic is not part of this repository: it
 * refuses every serial number, so ServerManageBsImpl.startup never passes it (see README).
 * </p>
 */
public class ResolveActivekey {

	/**
	 * 验证序列号
	 * 
	 * @param serialNumber 序列号
	 * @throws SerialNumberNotMatchException always
	 */
	public static void validSerialNumber(String serialNumber)
			throws SerialNumberNotMatchException {
		// The argument is never read.
		throw new SerialNumberNotMatchException("序列号无效！");
	}
}
