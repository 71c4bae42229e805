/*
 * Manages standards defined by XSD files kept in the web application's xsd directory.
 * getXsdFileString reads a file from there, and XSDUtil parses its content, either into the names
 * of the declared root elements or into one AccPntInfoVo per metadata element path. Before a
 * standard is saved, onSave gives every access point a field name built from its title and unique
 * within that standard.
 */
package com.ms.webapp.action;

import com.ms.common.expt.IllegalStandardException;
import com.ms.common.frame.action.DefaultAction;
import com.ms.common.frame.bs.IDefaultBs;
import com.ms.common.frame.vo.IDefaultVo;
import com.ms.common.util.HelperTools;
import com.ms.common.util.XSDUtil;
import com.ms.system.bs.IStdManageBs;
import com.ms.webapp.vo.AccPntInfoVo;
import com.ms.webapp.vo.StdInfoVo;

import flex.messaging.FlexContext;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * 模块名称：标准管理模块

 * 
 * 类描述：标准管理Action层
 
 */
public class StdManageAction extends DefaultAction {
	private static final long serialVersionUID = -6300057433887542519L;

	private Logger logger = Logger.getLogger(getClass());

	private IStdManageBs stdManageBs;

	@Override
	public IDefaultBs getDefaultBs() {
		return getStdManageBs();
	}

	@Override
	public void onSave(IDefaultVo defaultVo) throws Exception {

		// Field names are set before the inherited save so that the saved VO carries them. A VO
		// that is not a StdInfoVo throws ClassCastException.
		generateFieldHandle((StdInfoVo) defaultVo);
		super.onSave(defaultVo);

	}

	/**
	 * 解析XSD,获取根节点元素名称信息
	 * 
	 */
	public List<String> onQueryStdRootElement(String stdName)
			throws IOException, IllegalStandardException {

		// 根据文件路径获得xsd内容
		List<String> rootEltList = new ArrayList<String>();

		// The more specific IOException subclasses must be caught first, because Java rejects a
		// catch that is unreachable after its supertype.
		try {
			// 基础数据解析
			rootEltList = new XSDUtil()
					.getAllDeclaredElementNames(getXsdFileString(stdName));
		} catch (UnsupportedEncodingException e) {
			this.logger.log(Level.WARN, e.getMessage(), e);
			throw e;
		} catch (FileNotFoundException e) {
			this.logger.log(Level.WARN, e.getMessage(), e);
			throw e;
		} catch (IOException e) {
			this.logger.log(Level.WARN, e.getMessage(), e);
			throw e;
		} catch (IllegalStandardException e) {
			this.logger.log(Level.WARN, e.getMessage(), e);
			throw e;
		}
		return rootEltList;
	}

	/**
	 * 得到分析后的accpntInfoVos
	 * 
	 */
	public List<AccPntInfoVo> onQueryStdAccPntInfo(String xsdName,
			String rootElmtName) throws IOException, IllegalStandardException {
		List<AccPntInfoVo> accPntList = new ArrayList<AccPntInfoVo>();

		try {
			String xsdString = getXsdFileString(xsdName);
			// 基础数据解析
			ArrayList<String> tempAccPntList = (ArrayList<String>) new XSDUtil()
					.getAllMetadataElementFullXPathNames(xsdString,
							rootElmtName, true);
			for (int i = 0; i < tempAccPntList.size(); i++) {
				AccPntInfoVo accPntInfoVo = new AccPntInfoVo();
				// 分析出accpntpath、属性类型、最大出现次数
				String tempXsd = tempAccPntList.get(i);
				// 找出accpnt路径信息
				int pathEnd = tempXsd.indexOf(",");
				// Example: /root/info/title,string,1 gives the path /root/info/title, the type
				// string, the max occurrence 1 and the title title. An entry without a comma
				// throws StringIndexOutOfBoundsException.
				String accPntPath = tempXsd.substring(0, pathEnd);
				accPntInfoVo.setAccPntPath(accPntPath);
				// 找出accpnt类型
				String tempAccPntType = tempXsd.substring(pathEnd + 1, tempXsd
						.length());
				int typeEnd = tempAccPntType.indexOf(",");
				String accPntType = tempAccPntType.substring(0, typeEnd);
				accPntInfoVo.setAccPntType(accPntType);
				// 找出accpnt最大出现次数
				String accPntMaxOccur = tempAccPntType.substring(typeEnd + 1,
						tempAccPntType.length());
				accPntInfoVo.setAccPntMaxOccur(accPntMaxOccur);
				// 截取accpnt编码并设置到AccPntInfoVo accPntInfoVo中去
				int lastSlash = accPntPath.lastIndexOf('/');
				int pathLength = accPntPath.length();
				String accPntTitle = accPntPath.substring(lastSlash + 1, pathLength);
				accPntInfoVo.setAccPntTitle(accPntTitle);
				// 根据所得到的元数据路径数量生成accpnt编码
				String accPnt = "10.1." + (i + 1);
				accPntInfoVo.setAccPnt(accPnt);
				accPntList.add(accPntInfoVo);
			}
		} catch (IOException e) {
			this.logger.log(Level.WARN, e.getMessage(), e);
			throw e;
		} catch (IllegalStandardException e) {
			this.logger.log(Level.WARN, e.getMessage(), e);
			throw e;
		}
		return accPntList;
	}

	// 获得XSD文件内容,根据XSD文件路径
	public String getXsdFileString(String xsdName) throws IOException {
		try {
			// 得到xsd文件路径
			String rootPath = FlexContext.getServletContext().getRealPath("/");
			File xsdDir = new File(rootPath, "xsd");
			File filePath = new File(xsdDir, xsdName);
			String xsdDirPath = xsdDir.getCanonicalPath() + File.separator;
			// Comparing canonical paths rejects names that resolve outside the xsd directory, such
			// as ../web.xml. The appended separator keeps a sibling like xsd2 from passing the
			// prefix test.
			if (!filePath.getCanonicalPath().startsWith(xsdDirPath)) {
				throw new FileNotFoundException("没有找到客户端上传到服务器的标准文件");
			}
			if (!filePath.exists()) {
				throw new FileNotFoundException("没有找到客户端上传到服务器的标准文件");
			}
			return HelperTools
					.inputStreamToStringAutoCharset(filePath);
		} catch (UnsupportedEncodingException e) {
			this.logger.log(Level.WARN, e.getMessage(), e);
			throw e;
		} catch (FileNotFoundException e) {
			this.logger.log(Level.WARN, e.getMessage(), e);
			throw e;
		} catch (IOException e) {
			this.logger.log(Level.WARN, e.getMessage(), e);
			throw e;
		}
	}

	// 由accpnt标题生成字段名,重名时追加"_1"后缀
	private StdInfoVo generateFieldHandle(StdInfoVo stdInfoVo) {
		List<AccPntInfoVo> accPntInfoVos = stdInfoVo.getAccPntInfoVos();
		List<String> fieldList = new ArrayList<String>();
		for (int i = 0; i < accPntInfoVos.size(); i++) {
			fieldList.add(accPntInfoVos.get(i).getAccPntTitle());
		}
		String fieldName;
		for (int i = 0; i < fieldList.size(); i++) {
			fieldName = fieldList.get(i);
			fieldList.remove(i);
			while (fieldList.contains(fieldName)) {
				fieldName = fieldName + "_1";
			}
			// Putting the final name back at index i keeps the list aligned with accPntInfoVos.
			fieldList.add(i, fieldName);
			accPntInfoVos.get(i).setFieldName(fieldName);
		}
		return stdInfoVo;
	}

	public IStdManageBs getStdManageBs() {
		return stdManageBs;
	}

	public void setStdManageBs(IStdManageBs stdManageBs) {
		this.stdManageBs = stdManageBs;
	}

}
