/*
 * SAX callbacks that turn person elements into Person objects. startDocument creates the list and
 * the text buffer. startElement clears the buffer and, for person, starts a new Person and reads
 * its id attribute. characters collects text, and endElement copies that text into name or age, or
 * appends the finished Person. The parser must call startDocument first, since the other callbacks
 * use the fields it creates.
 */
package com.norvino.black.jack.util.network.parser;

import com.norvino.black.jack.util.network.bean.Person;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 将person元素解析为Person列表
 */
class PersonXmlHandler extends DefaultHandler {

    private StringBuilder sb;
    private Person person;
    private List<Person> persons;

    public List<Person> getPersons() {
        return persons;
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // Text for one element may arrive in several chunks, so it is appended rather than
        // assigned.
        sb.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        if (localName.equals("name")) {
            String name = sb.toString();
            person.setName(name);
        } else if (localName.equals("age")) {
            // Text with spaces or non-digits around the number, such as " 30", throws
            // NumberFormatException and ends the parse.
            int age = Integer.parseInt(sb.toString());
            person.setAge(age);
        } else if (localName.equals("person")) {
            persons.add(person);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        persons = new ArrayList<>();
        sb = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Clearing the buffer here keeps text from a parent or earlier element out of the next
        // name or age.
        sb.setLength(0);
        if (localName.equals("person")) {
            person = new Person();
            int length = attributes.getLength();
            for (int i = 0; i < length; i++) {
                String attrLocalName = attributes.getLocalName(i);
                if (attrLocalName.equals("id")) {
                    String id = attributes.getValue(i);
                    person.setId(id);
                }
            }
        }
    }
}
