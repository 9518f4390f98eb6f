/*
 * Finds the business object manager class for a named business object by searching the configured
 * repositories in order. The constructor loads the connector properties into static fields shared
 * by all instances and rejects an empty repository list. getBusinessObjectManager then opens each
 * repository through getBOIHandle until one holds a descriptor for the name, and records that
 * repository in the instance. getBOIManagerVersion relies on that record to reopen the same
 * repository and read the version. Errors are logged with the class name before they are rethrown.
 */
package com.garrarix.owimpl.xmlconnector.util;

import com.garrarix.b3.domain.Domain;
import com.garrarix.b3.domain.IBoiDescriptor;
import com.garrarix.b3.domain.IDomain;
import com.garrarix.owimpl.xmlconnector.configimpl.XMLConnectorProperty;
import com.garrarix.owimpl.xmlconnector.exception.BOINotFoundException;
import com.garrarix.owimpl.xmlconnector.exception.CorruptRepositoryException;
import com.garrarix.owimpl.xmlconnector.exception.FileException;
import com.garrarix.owimpl.xmlconnector.exception.ManagerNotFoundException;
import com.garrarix.owimpl.xmlconnector.exception.PropertiesUndefinedException;
import com.garrarix.owimpl.xmlconnector.log.DILLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;

public class BusinessObjectLocator
{

	private static final String COPYRIGHT =
        "Copyright (c) 2001-2002 Example Vendor";

	/**
	 * Static, so each new locator overwrites the properties and repository count seen by every
	 * other instance.
	 */
	private static XMLConnectorProperty s_XMLConnectorProperty = null;
	private static int repositoryLength = 0;

    /**
     * Repository in which this locator last found a business object manager.
     */
	private String m_repositoryName = "";
	private IBoiDescriptor boiHandle = null;
	private boolean repositoryFound = false;
    private DILLog m_log = null;

	public BusinessObjectLocator() throws
        PropertiesUndefinedException, Exception {

        m_log = DILLog.getDILLog();

        try {

            s_XMLConnectorProperty = XMLConnectorProperty.getXMLConnectorProperty();

        } catch (Exception e) {

            m_log.logMessage(this.getClass().getName());
            throw e;

        }

        // An empty list is rejected here, so the search loop in getBusinessObjectManager always
        // has at least one repository to try.
        repositoryLength = s_XMLConnectorProperty.getRepositoryNames().length;

		if (repositoryLength <= 0) {

			throw new PropertiesUndefinedException("Domain Search Priorities are not Defined properly");

        }

	}

	public String getBusinessObjectManager(String boiName) throws
        BOINotFoundException, Exception {

        m_log = DILLog.getDILLog();

		String managerClass = "";
		String errMsg = "";
		boolean bCorruptRepository = false;
		String corruptRepositoryName = "";

        // The getRepositoryNames() call below should never have a problem,
        // as the repositoryLength > 0
        String[] repositoryNames = s_XMLConnectorProperty.getRepositoryNames();

		// Repositories are tried in configured order and the first one with a descriptor wins. For
		// example, with names {A, B} where only B knows the object, A yields null and B's manager
		// class is returned. A failure while opening any repository stops the whole search.
		for (int i = 0; i < repositoryLength; i++) {
            try {

                boiHandle = getBOIHandle(boiName, repositoryNames[i]);

            } catch (Exception e) {
                m_log.logMessage(this.getClass().getName());
                throw e;
            }
            if (boiHandle != null) {

                managerClass = boiHandle.getManagerClass();
				// A descriptor without a manager class ends the search at once, even if a later
				// repository has one, and leads to ManagerNotFoundException below.
				if (managerClass == null || managerClass.equals("")) {

					bCorruptRepository = true;
					corruptRepositoryName = repositoryNames[i];
					break;

				} else {

                    // Recorded so getBOIManagerVersion reads from the same repository.
                    m_repositoryName = repositoryNames[i];
					return managerClass;
                }

			}

        }

		if (bCorruptRepository) {

			errMsg = "Business Object Manager, " + managerClass +
				" not found in " + corruptRepositoryName + ", Repository";
			throw new ManagerNotFoundException(errMsg);

        } else {

			// Reached only when no repository held a descriptor for the name.
			throw new BOINotFoundException();

        }

	}

	/**
	 * Reads the version from the repository in which getBusinessObjectManager finds the BOI.
	 */
	public String getBOIManagerVersion(String boiName) throws Exception {

        m_log = DILLog.getDILLog();

        try {

            // Called for its side effect of setting m_repositoryName; the returned class name is
            // discarded. If the object is not found, the exception propagates and no version is
            // read.
            getBusinessObjectManager(boiName);
            boiHandle = getBOIHandle(boiName, m_repositoryName);
            return boiHandle.getVersion();

        } catch (Exception e) {

            m_log.logMessage(this.getClass().getName());
            throw e;

        }

	}

    private IBoiDescriptor getBOIHandle(String boiName, String repositoryName) throws
        Exception {

        IDomain domain = null;

		try {

			// A name that resolves as a resource on the system class path is opened by URL;
			// otherwise it is treated as a file path resolved against the working directory.
			URL systemurl = ClassLoader.getSystemResource(repositoryName);
            if (systemurl == null) {

				try {

					domain = Domain.open(new File(repositoryName).getAbsolutePath());

                    if (domain == null) {

                        // This exception is caught by the generic handler below and replaced by an
                        // equivalent CorruptRepositoryException.
                        throw new CorruptRepositoryException("Domain File " +
                            repositoryName + " is corrupted");

                    }

                } catch (FileNotFoundException fnf) {

					// A missing file is reported as FileException; every other opening failure is
					// reported as a corrupt repository.
					throw new FileException("Domain File " + repositoryName +
                        " not Found");

                } catch (Exception e1) {

					throw new CorruptRepositoryException("Domain File " +
                        repositoryName + " is corrupted");

                }

            } else {

				try {

					domain = Domain.open(systemurl);

				} catch (Exception ie) {

                    throw new CorruptRepositoryException("Domain File " +
                        repositoryName + " is corrupted");
                }

            }

		} catch (Exception e) {

			throw e;

        }

        // A null result means this repository has no such object, which lets the caller move on to
        // the next repository.
        return domain.getBoi(boiName);

    }
}
