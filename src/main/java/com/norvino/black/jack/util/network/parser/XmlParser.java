/*
 * Parses person XML from a stream into a list of Person, using a namespace-aware SAX parser and
 * PersonXmlHandler, after switching off external general and parameter entities. Any failure is
 * printed and an empty list is returned, even if some persons were already read.
 */
package com.norvino.black.jack.util.network.parser;

import com.norvino.black.jack.util.network.bean.Person;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * XML文件解析器
 */
public class XmlParser {

    public static List<Person> parse(InputStream is) {
        List<Person> persons = new ArrayList<>();
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            // PersonXmlHandler matches local names, which a parser gives only with namespaces on.
            factory.setNamespaceAware(true);
            // 不解析外部实体
            try {
                // If the parser does not support these features, the error is printed and parsing
                // goes on with its defaults.
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SAXParser parser = factory.newSAXParser();
            PersonXmlHandler handler = new PersonXmlHandler();
            parser.parse(is, handler);
            persons = handler.getPersons();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return persons;
    }
}
