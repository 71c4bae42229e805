/*
 * Loads an XML Schema held in a string with the Xerces XSLoader, and either lists its global
 * element names or walks one chosen root element to list every simple-typed leaf beneath it. Both
 * public methods build the model the same way: through the DOM LS registry, with a loader whose
 * resolver answers every external reference with empty content. The walk goes from
 * processSchemaType to validateComplexAndSimpleType, then processComplexType and validateElement,
 * and back to processSchemaType; it ends in processSimpleType and processElement, which append one
 * "path,TYPE,status" line per leaf. Nesting is capped by fDepth, read from system configuration in
 * the constructor. The maxOccurs field is shared state: processComplexType writes it and
 * processElement reads it, so its value carries over between calls on the same instance.
 */
package com.ms.common.util;

import com.ms.common.expt.IllegalStandardException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.xerces.impl.dv.xs.XSSimpleTypeDecl;
import org.apache.xerces.impl.xs.XSComplexTypeDecl;
import org.apache.xerces.impl.xs.XSElementDecl;
import org.apache.xerces.impl.xs.XSLoaderImpl;
import org.apache.xerces.impl.xs.XSModelGroupImpl;
import org.apache.xerces.impl.xs.XSParticleDecl;
import org.apache.xerces.impl.xs.util.XSObjectListImpl;
import org.apache.xerces.xs.XSConstants;
import org.apache.xerces.xs.XSLoader;
import org.apache.xerces.xs.XSModel;
import org.apache.xerces.xs.XSNamedMap;
import org.apache.xerces.xs.XSTypeDefinition;
import org.w3c.dom.bootstrap.DOMImplementationRegistry;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSResourceResolver;

public class XSDUtil {
	// Log4J
	protected Logger logger = Logger.getLogger(getClass());
	/**
	 * Highest nesting level of complex types that processComplexType still expands, read once per
	 * instance.
	 */
	private final int fDepth;
	/**
	 * Joins parent and child names, so a child "title" under root "Book" gets the path
	 * "Book/title".
	 */
	private static final String PATH_SEPARATOR = "/";
	/**
	 * Occurrence limit of the particle most recently visited; starts at 1 so a root of simple type
	 * is reported with status 1 on first use.
	 */
	private float maxOccurs = 1F;

	public XSDUtil() throws NumberFormatException, IOException {
		// A configuration value that is not an integer makes construction fail with
		// NumberFormatException.
		this.fDepth = Integer.parseInt(BasicParams
				.getSystemConfigureInfo().get(BasicParams.XSD_ANALYZE_DEPTH));
	}

	/**
	 * 创建XSD加载器，外部实体、DTD及引用的外部文档均解析为空内容
	 * 
	 * @param lsImpl
	 * @return XSD加载器
	 */
	private XSLoader createLoader(final DOMImplementationLS lsImpl) {
		XSLoader loader = new XSLoaderImpl();
		// Every resource the loader asks for, such as an imported or included schema, gets an
		// input carrying the requested ids but empty string data, so the referenced content itself
		// is never read.
		loader.getConfig().setParameter("resource-resolver",
				new LSResourceResolver() {
					public LSInput resolveResource(String type,
							String namespaceURI, String publicId,
							String systemId, String baseURI) {
						LSInput empty = lsImpl.createLSInput();
						empty.setPublicId(publicId);
						empty.setSystemId(systemId);
						empty.setBaseURI(baseURI);
						empty.setStringData("");
						return empty;
					}
				});
		return loader;
	}

	/**
	 * 解析XSD，获得XSD文件中所有合法的根元素
	 * 
	 * @param xsdString
	 *            XSD文件的内容字符串
	 * @return 合法的根元素的列表（已排序），输入为空时返回null；
	 * @throws IllegalStandardException
	 * @throws FileNotFoundException 
	 */
	public ArrayList<String> getAllDeclaredElementNames(String xsdString)
			throws IllegalStandardException, FileNotFoundException {
		// Unlike getAllMetadataElementFullXPathNames, which throws IllegalArgumentException, a
		// null or empty string here yields null.
		if (xsdString == null || xsdString.length() < 1) {
			return null;
		}
		ArrayList<String> allElmt = new ArrayList<String>();
		try {
			StringReader reader = new StringReader(xsdString);

			DOMImplementationRegistry registry = DOMImplementationRegistry
					.newInstance();
			DOMImplementationLS lsImpl = (DOMImplementationLS) registry
					.getDOMImplementation("LS");

			LSInput input = lsImpl.createLSInput();

			input.setCharacterStream(reader);

			XSLoader loader = createLoader(lsImpl);
			// The schema text is read from the character stream set above.
			XSModel model = loader.load(input);

			// load returns null when no schema model can be built from the text.
			if (model == null) {
				throw new IllegalStandardException("解析XSD文件失败！");
			}
			// Only top-level element declarations are returned, so locally declared elements never
			// appear as candidate roots.
			XSNamedMap elementMap = model.getComponents(XSConstants.ELEMENT_DECLARATION);

			if (elementMap.getLength() > 0) {
				for (int i = 0; i < elementMap.getLength(); i++) {
					XSElementDecl item = (XSElementDecl) elementMap.item(i);
					allElmt.add(item.getName());
				}
			}
		} catch (ClassCastException e) {
			throw new IllegalStandardException("解析XSD文件失败！", e);
		} catch (ClassNotFoundException e) {
			throw new IllegalStandardException("解析XSD文件失败！", e);
		} catch (InstantiationException e) {
			throw new IllegalStandardException("解析XSD文件失败！", e);
		} catch (IllegalAccessException e) {
			throw new IllegalStandardException("解析XSD文件失败！", e);
		}

		// A schema with no global element is rejected, so a non-null result always holds at least
		// one name.
		if (allElmt.isEmpty()) {
			throw new IllegalStandardException("解析XSD文件失败：根节点不存在！");
		}

		// Natural String order is case-sensitive: "Zeta" sorts before "alpha" because upper-case
		// letters come first.
		Collections.sort(allElmt);
		return allElmt;
	}

	/**
	 * 解析XSD，获得所有合法的标准元素的完整XPath 返回格式为： XPath,datatype,status XPath为元素的XPath
	 * datatype元素的类型 status: 1：可用 2：不可用
	 * 
	 * @param xsdString
	 *            XSD文件内容字符串
	 * @param rootElmtName
	 *            根标准元素名称
	 * @param exMode
	 *            是否是EX模式
	 * @return 所有标准元素的描述列表
	 * @throws IllegalStandardException
	 */
	public List<String> getAllMetadataElementFullXPathNames(String xsdString,
			String rootElmtName, boolean exMode)
			throws IllegalStandardException {
		List<String> allElmt = new ArrayList<String>();
		// Both arguments are checked before any parsing starts.
		if (xsdString == null || xsdString.length() < 1) {
			throw new IllegalArgumentException("参数提供不正确");
		}
		if (rootElmtName == null || rootElmtName.length() < 1) {
			throw new IllegalArgumentException("参数提供不正确");
		}
		try {
			StringReader reader = new StringReader(xsdString);
			DOMImplementationRegistry registry = DOMImplementationRegistry
					.newInstance();
			DOMImplementationLS lsImpl = (DOMImplementationLS) registry
					.getDOMImplementation("LS");

			LSInput input = lsImpl.createLSInput();

			input.setCharacterStream(reader);

			XSLoader loader = createLoader(lsImpl);
			XSModel model = loader.load(input);

			if (model == null) {
				throw new IllegalStandardException("解析XSD文件失败！");
			}
			// 得到所有的Element
			XSNamedMap elementMap = model.getComponents(XSConstants.ELEMENT_DECLARATION);

			XSElementDecl decl = null;
			// 查找根元素
			if (elementMap.getLength() > 0) {
				for (int i = 0; i < elementMap.getLength(); i++) {
					XSElementDecl item = (XSElementDecl) elementMap.item(i);

					// Case-sensitive match on the local name only; the first matching declaration
					// wins.
					if (rootElmtName.equals(item.getName())) {
						decl = item;
						break;
					}
				}
			}

			if (decl == null) {
				throw new IllegalStandardException("找不到指定的根元素["
						+ rootElmtName + "]");
			}

			// The root path is the bare element name with no leading separator, and depth starts
			// at 1.
			processSchemaType(decl, rootElmtName, allElmt, 1, 1, 1);

		} catch (ClassCastException e) {
			throw new IllegalStandardException("解析XSD文件失败！", e);
		} catch (ClassNotFoundException e) {
			throw new IllegalStandardException("解析XSD文件失败！", e);
		} catch (InstantiationException e) {
			throw new IllegalStandardException("解析XSD文件失败！", e);
		} catch (IllegalAccessException e) {
			throw new IllegalStandardException("解析XSD文件失败！", e);
		}

		// Lines appear in the order the particles are declared, not sorted; the list is empty if
		// the root has no element children that end in simple types.
		return allElmt;
	}

	/**
	 * 处理不同类型的元素
	 * 
	 * @param decl
	 * @param ePath
	 * @param allElmt
	 * @param depth
	 * @param parentOcurrence
	 * @param position
	 */
	private void processSchemaType(XSElementDecl decl, String ePath,
			List<String> allElmt, int depth, int parentOcurrence, int position) {

		// 按声明的组件类型分发处理
		switch (decl.getType()) {
		case XSConstants.ATTRIBUTE_DECLARATION:
			validateComplexAndSimpleType(decl, ePath, allElmt, depth,
					parentOcurrence, position);
			break;
		case XSConstants.ELEMENT_DECLARATION:
			validateComplexAndSimpleType(decl, ePath, allElmt, depth,
					parentOcurrence, position);
			break;
		case XSConstants.ATTRIBUTE_GROUP:
			validateComplexAndSimpleType(decl, ePath, allElmt, depth,
					parentOcurrence, position);
			break;
		case XSConstants.NOTATION_DECLARATION:
			validateComplexAndSimpleType(decl, ePath, allElmt, depth,
					parentOcurrence, position);
			break;
		case XSConstants.ANNOTATION:
			validateComplexAndSimpleType(decl, ePath, allElmt, depth,
					parentOcurrence, position);
			break;
		default:
			try {
				throw new IllegalStandardException(
						"[" + decl.getName() + "] 的不是有效的Element类型！");
			} catch (IllegalStandardException e) {
				// The error goes to standard error rather than the logger; no line is added and
				// the walk continues with the next sibling.
				e.printStackTrace();
			}
		}
	}

	/**
	 * 判断复杂类型跟简单类型
	 * 
	 * @param decl
	 * @param ePath
	 * @param allElmt
	 * @param depth
	 * @param parentOcurrence
	 * @param position
	 */
	private void validateComplexAndSimpleType(XSElementDecl decl, String ePath,
			List<String> allElmt, int depth, int parentOcurrence, int position) {
		// Only complex types raise depth, so the count tracks complex nesting levels and simple
		// leaves leave it unchanged.
		switch (decl.fType.getTypeCategory()) {
		case XSTypeDefinition.COMPLEX_TYPE:
			depth++;
			processComplexType(decl, ePath, allElmt, depth, parentOcurrence);
			break;
		case XSTypeDefinition.SIMPLE_TYPE:
			processSimpleType(decl, ePath, allElmt, depth, parentOcurrence);
			break;
		default:
			try {
				throw new IllegalStandardException("类型错误：[" + decl.getName()
						+ "] 为未知类型！");
			} catch (IllegalStandardException e) {
				// An unknown type category is logged and skipped without adding a line.
				logger.log(Level.WARN, "解析xsd失败！", e);
			}
		}
	}

	/**
	 * 复杂类型数据处理
	 * 
	 * @param decl
	 * @param ePath
	 * @param allElmt
	 * @param depth
	 */
	private void processComplexType(XSElementDecl decl, String ePath,
			List<String> allElmt, int depth, int parentOcurrence) {
		// 将元素的类型解释成复杂类型
		XSComplexTypeDecl complexTypeDecl = (XSComplexTypeDecl) decl.fType;
		// With no particle, for example an empty or simple-content complex type, the element has
		// no children to walk and produces no output line.
		if (complexTypeDecl.getParticle() == null) {
			return;
		}
		// 判断元素的类型，Sequence，All
		XSModelGroupImpl term = (XSModelGroupImpl) complexTypeDecl.getParticle()
				.getTerm();
		// 所有子集合(元素)
		XSObjectListImpl listImpl = (XSObjectListImpl) term.getParticles();
		int position = 1;
		// The term is cast to a model group, so children of a sequence, choice or all are each
		// listed. A term of another kind raises ClassCastException, which the public method wraps.
		for (int i = 0; listImpl.getLength() > i; i++) {
			XSParticleDecl particleDecl = (XSParticleDecl) listImpl.item(i);

			// maxOccurs is an instance field, not a parameter. It is overwritten before each
			// child, and processElement reads whatever value was stored last. A maxOccurs of 0
			// gives status 2, and any value of 1 or more, or unbounded, gives status 1.
			maxOccurs = particleDecl.getMaxOccursUnbounded() ? Float.MAX_VALUE : particleDecl.getMaxOccurs();
			// The limit is checked before a child is processed, so a recursive type stops. Example
			// with fDepth 3: the root complex type runs at depth 2, a nested complex child at 3,
			// and the next nested complex level at 4 visits no child.
			if (depth > fDepth) {
				depth = 1;
				break;
			}
			// Depth is passed on unchanged; it is raised again only if the child turns out to be
			// of complex type.
			validateElement(particleDecl, ePath, allElmt, depth,
					parentOcurrence, position);
		}
	}

	/**
	 * 验证子元素
	 * 
	 * @param particleDecl
	 * @param ePath
	 * @param allElmt
	 * @param depth
	 * @param position
	 */
	private void validateElement(XSParticleDecl particleDecl, String ePath,
			List<String> allElmt, int depth, int parentOcurrence, int position) {
		// 查看子集合为单一元素或为通配符
		switch (particleDecl.fType) {
		// An element particle extends the path by one step and recurses, closing the loop through
		// processSchemaType.
		case XSParticleDecl.PARTICLE_ELEMENT:
			// 解释为单一元素
			XSElementDecl elementDecl = (XSElementDecl) particleDecl.fValue;
			// 累计元素的路径
			String newPath = ePath + PATH_SEPARATOR + elementDecl.getName();
			processSchemaType(elementDecl, newPath, allElmt, depth,
					parentOcurrence, position);
			break;
		// A wildcard such as xs:any adds no line; only a warning naming the parent path is logged.
		case XSParticleDecl.PARTICLE_WILDCARD:
			logger.log(Level.WARN, "标准元素 [" + ePath
					+ "] 没有注明或者出现未知类型，系统自动跳过此访问点的注册！");
			break;
		// Any other particle kind, such as a nested model group, is dropped, so elements inside it
		// produce no lines.
		default:
			break;
		}
	}

	/**
	 * 简单类型数据处理
	 * 
	 * @param decl
	 * @param ePath
	 * @param allElmt
	 * @param depth
	 */
	private void processSimpleType(XSElementDecl decl, String ePath,
			List<String> allElmt, int depth, int parentOcurrence) {
		// 将元素的类型解释成简单类型
		XSSimpleTypeDecl simpleTypeDecl = (XSSimpleTypeDecl) decl.fType;
		// The cast relies on the category check in validateComplexAndSimpleType having returned
		// SIMPLE_TYPE.
		processElement(simpleTypeDecl, ePath, allElmt, depth, parentOcurrence);
	}

	/**
	 * 简单类型数据处理
	 * 
	 * @param simpleType
	 * @param ePath
	 * @param allElmt
	 * @param depth
	 */
	private void processElement(XSSimpleTypeDecl simpleType, String ePath,
			List<String> allElmt, int depth, int parentOcurrence) {
		// 判断元素的类型，判定为内置类型
		float typeCode = simpleType.getBuiltInKind();

		// The short built-in kind is widened to float, and small integers compare exactly. string
		// and normalizedString map to TEXT.
		if (typeCode == XSConstants.STRING_DT
				|| typeCode == XSConstants.NORMALIZEDSTRING_DT) {
			// Status 2 only when the last maxOccurs read is below 1, that is 0; for example
			// maxOccurs="0" gives "Book/title,TEXT,2".
			if (maxOccurs < 1) {
				allElmt.add(ePath + "," + "TEXT" + "," + 2);
			} else {
				allElmt.add(ePath + "," + "TEXT" + "," + 1);
			}
		} else {
			// 判定为内置类型
			if (typeCode == XSConstants.BOOLEAN_DT) {
				// boolean alone maps to BOOLEAN.
				if (maxOccurs < 1) {
					allElmt.add(ePath + "," + "BOOLEAN" + "," + 2);
				} else {
					allElmt.add(ePath + "," + "BOOLEAN" + "," + 1);
				}
			} else if (typeCode == XSConstants.BYTE_DT
					|| typeCode == XSConstants.BASE64BINARY_DT
					|| typeCode == XSConstants.UNSIGNEDBYTE_DT) {
				// byte and unsignedByte join base64Binary under BASE64 instead of NUMBER.
				if (maxOccurs < 1) {
					allElmt.add(ePath + "," + "BASE64" + "," + 2);
				} else {
					allElmt.add(ePath + "," + "BASE64" + "," + 1);
				}
			} else {
				if (typeCode == XSConstants.DATE_DT
						|| typeCode == XSConstants.DATETIME_DT
						|| typeCode == XSConstants.GDAY_DT
						|| typeCode == XSConstants.GMONTH_DT
						|| typeCode == XSConstants.GMONTHDAY_DT
						|| typeCode == XSConstants.GYEAR_DT
						|| typeCode == XSConstants.GYEARMONTH_DT
						|| typeCode == XSConstants.TIME_DT) {
					// Date, time and Gregorian partial kinds map to DATE; duration is not among
					// them and falls through to TEXT.
					if (maxOccurs < 1) {
						allElmt.add(ePath + "," + "DATE" + "," + 2);
					} else {
						allElmt.add(ePath + "," + "DATE" + "," + 1);
					}
				} else if (typeCode == XSConstants.DECIMAL_DT
						|| typeCode == XSConstants.DOUBLE_DT
						|| typeCode == XSConstants.FLOAT_DT
						|| typeCode == XSConstants.INT_DT
						|| typeCode == XSConstants.INTEGER_DT
						|| typeCode == XSConstants.LONG_DT
						|| typeCode == XSConstants.NEGATIVEINTEGER_DT
						|| typeCode == XSConstants.NONNEGATIVEINTEGER_DT
						|| typeCode == XSConstants.NONPOSITIVEINTEGER_DT
						|| typeCode == XSConstants.POSITIVEINTEGER_DT
						|| typeCode == XSConstants.SHORT_DT
						|| typeCode == XSConstants.UNSIGNEDINT_DT
						|| typeCode == XSConstants.UNSIGNEDLONG_DT
						|| typeCode == XSConstants.UNSIGNEDSHORT_DT) {
					// Decimal, floating and all other integer kinds map to NUMBER.
					if (maxOccurs < 1) {
						allElmt.add(ePath + "," + "NUMBER" + "," + 2);
					} else {
						allElmt.add(ePath + "," + "NUMBER" + "," + 1);
					}
				} else {
					// Every kind not matched above, for example anyURI, token, QName or duration,
					// is reported as TEXT.
					if (maxOccurs < 1) {
						allElmt.add(ePath + "," + "TEXT" + "," + 2);
					} else {
						allElmt.add(ePath + "," + "TEXT" + "," + 1);
					}

				}
			}

		}

	}

}
