package com.garrarix.owimpl.b3.corbaconnector;

import com.garrarix.b3.dom.Element;
import com.garrarix.b3.server.IParameter;
import com.garrarix.b3.server.ServerActivationCallBack;
import com.garrarix.b3.server.ServerException;
import com.garrarix.b3.server.ServerRuntimeImpl;
import com.garrarix.b3impl.boi1.IBusinessElementAdapter;
import com.valmeren.bdf.BusinessObjectRegistration;
import com.valmeren.co.BusinessElement;
import com.valmeren.java.james.DCDType;
import com.valmeren.java.james.ElementObject;
import com.valmeren.services.directory.DirectoryException;
import com.valmeren.services.licensing.LicenseException;
import com.valmeren.services.log.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * Server runtime which dispatches requests to the generated CORBA wrapper classes.
 */
public class DispatcherServerImpl extends ServerRuntimeImpl {
    private static final String COPYRIGHT = "Copyright (c) 2001 Example Vendor";


    /**
     * Supplies the Java class for each parameter type. It is only used in setParameterTypes, and
     * only when a parameter has no registered business-object class.
     */
    private DCDType m_map = null; // maps parameter types to Java classes

    /**
     * Maps a clientid to its loaded wrapper class. An entry exists only after that wrapper's
     * static initialize returned normally, so a failed initialize is attempted again on the next
     * dispatch.
     */
    private Hashtable m_objectreferencemap = new Hashtable(); // cache of initialized wrapper classes per interface
    /**
     * Stays null until startComponent or StartActivationComponent has been called. It is passed to
     * the directory lookup when a wrapper is first loaded.
     */
    private String m_buscomponent = null; // component passed on startComponent() or StartActivationComponent() call


    /**
     * Method to construct an array of Objects representing the Parameters passed.
     * @param parameters IParameter[] The parameters that should be converted.
     * @param valuesignature Class[] The parameter types.
     * @param values Object[] Output: the array of parameters as Java objects.
     */
    private void setParameterValues(IParameter[] parameters,
                                    Class valuesignature[],
                                    Object[] values) throws Exception {
        // valuesignature must already be filled by setParameterTypes, because non-object values
        // are converted to valuesignature[i]. values must hold at least parameters.length entries.
        for (int i = 0; i < parameters.length; i++) {
            IParameter parameter = parameters[i];
            Element element = parameter.getValueElement();
            int type = parameter.getType();
            parameter.getScope();
            values[i] = null;
            // Type 0 is a business-object parameter. Its value comes from the element object
            // itself, never from the value string.
            if (type == 0) {
                // Business object parameter
                if (element instanceof IBusinessElementAdapter)
                    values[i] = ((IBusinessElementAdapter)element).getBusinessObject();
                else if (element instanceof BusinessElement)
                    values[i] = element;
                else {
                    Exception e = new Exception("Internal error: illegal object type " + element.getClass().toString());
                    if ((Log.MASK & 0x200) == 0x200)
                    {
                        Log.exception(e);
                    }
                    throw e;
                }
            } else {
                String vs = "";
                // Scope 2 is typed with OutputClass and its incoming value string is never read.
                // The value is built from the empty string instead.
                if (parameter.getScope() != 2) vs = parameter.getValueString();
                values[i] = ElementObject.ValueObject(valuesignature[i], vs);
            }
        }
    }

    /**
     * Calls a public static method of the wrapper, passing null as the target. The method must
     * match the exact name and parameter classes.
     */
    private Object invoke(Class cl_dispatch, String functionname, Class[] valuesignature, Object[] values)
                throws IllegalAccessException, InvocationTargetException, NoSuchMethodException {
        Object result = null;
        try {
            Method mthd = cl_dispatch.getMethod(functionname, valuesignature);
            result = mthd.invoke(null, values);
        } catch (NoSuchMethodException e) {
            // Rethrown with a readable signature so the log shows which overload was looked for.
            NoSuchMethodException ex = new NoSuchMethodException("Function not found: " + signature(cl_dispatch.getName(), functionname, valuesignature));
            if ((Log.MASK & 0x200) == 0x200)
            {
                Log.exception(ex);
            }
            throw ex;
        }
        if ((Log.MASK & 0x200) == 0x200)
        {
            Log.message("Done: " + signature(cl_dispatch.getName(), functionname, valuesignature));
        }
        return result;
    }

    /**
     * Dispatches a call of the given method to the wrapper class of the given interface.
     * Output parameters and the return value are written back into the IParameter objects.
     */
    public String dispatch(String clientid,
                           String method,
                           IParameter[] parameters,
                           IParameter returnvalue) throws ServerException {
        if ((Log.MASK & 0x200) == 0x200)
        {
            Log.message("dispatch");
            Log.message("Interface is: " + clientid);
            Log.message("Method is: " + method);
        }

        // The wrapper class name is built from the interface name. For example, clientid "Order"
        // gives "CorbaWrapper_Order".
        String wrapclassname = "CorbaWrapper_" + clientid;
        if ((Log.MASK & 0x200) == 0x200)
        {
            Log.message("Loading wrapper class: " + wrapclassname);
        }

        // Load and initialize the wrapper
        Class clss = (Class)m_objectreferencemap.get(clientid);

        // First call for this interface. The steps are: load the wrapper, fetch its object
        // references from the directory, then pass them to the wrapper's static initialize.
        // initialize must accept exactly the runtime class of the returned array.
        if (clss == null)
        {
            try {
                clss = ClassFinder.LoadClass(wrapclassname);

                String inames[] = DirectoryConfig.getObjectReference(clientid, m_buscomponent);

                Class prmatrix[] = new Class[1];
                prmatrix[0] = inames.getClass();

                Method mthd = clss.getMethod("initialize", prmatrix);
                Object param[] = new Object[1]; // putting all the parameters in a matrix
                param[0] = inames;
                mthd.invoke(null, param);
                // Caching only after initialize succeeds guarantees later dispatches never reuse a
                // wrapper that was not initialized.
                m_objectreferencemap.put(clientid, clss); // do not move before initialize!
            }
            catch (InvocationTargetException e) {
                // This catch must stay before catch (Exception). It reports the exception thrown
                // inside initialize instead of the reflection wrapper.
                String msg = e.getTargetException().toString();
                ServerException ex = new ServerException(msg);
                if ((Log.MASK & 0x200) == 0x200)
                {
                    Log.exception(ex);
                }
                throw ex;
            }
            catch (Exception e) {
                String msg = e.toString();
                ServerException ex = new ServerException(msg);
                if ((Log.MASK & 0x200) == 0x200)
                {
                    Log.exception(ex);
                }
                throw ex;
            }
        }

        // call the wrapper
        try {
            Object result = null;
            Class valuesignature[] = null;
            Object values[] = null;

            // collect the valuesignature and corresponding values
            valuesignature = new Class[parameters.length];
            values = new Object[parameters.length];
            // Types must be set first, because setParameterValues converts each value to the class
            // chosen here.
            setParameterTypes(parameters, valuesignature);
            setParameterValues(parameters, valuesignature, values);

            // dispatch
            result = invoke(clss, method, valuesignature, values);

            // Every parameter whose scope is not 1 (scopes 2 and 3) gets its value object copied
            // back after the call.
            for (int i = 0; i < parameters.length; i++)
            {
                if (parameters[i].getScope() != 1)
                    ElementObject.Object2Parameter(values[i], parameters[i]);
            }

            // Return the function returnvalue
            if (result != null)
            {
                // A non-null result without a return parameter is an error. A null result leaves
                // returnvalue untouched.
                if (returnvalue == null) {
                    ServerException ex = new ServerException("Void function returned a value");
                    if ((Log.MASK & 0x200) == 0x200)
                    {
                        Log.exception(ex);
                    }
                    throw ex;
                }

                ElementObject.Object2Parameter(result, returnvalue);
            }

            // Success always returns null. Failures surface only as ServerException.
            return null;
        } catch (InvocationTargetException e) {
            String msg = "Error invoking CORBA object: " + e.getTargetException().toString();
            ServerException ex = new ServerException(msg);
            if ((Log.MASK & 0x200) == 0x200)
            {
                Log.exception(ex);
            }
            throw ex;
        } catch (Exception ie) {
            String msg = ie.toString();
            ServerException ex = new ServerException(msg);
            if ((Log.MASK & 0x200) == 0x200)
            {
                Log.exception(ex);
            }
            throw ex;
        }
    }


    /**
     * Constructs the DispatcherServer object.
     */
    DispatcherServerImpl() throws LicenseException, DirectoryException {
        super(60815, "CorbaConnector");
        m_map = new DCDType();
    }

    /**
     * Method to construct an array of Class objects representing the signature
     * of the given parameters.
     * @param parameters IParameter[] The parameters for which the signature should be deducted.
     * @param valuesignature Class[] Output: the array of Java classes corresponding
     *   to the parameter types.
     */
    private void setParameterTypes(IParameter[] parameters,
                                   Class valuesignature[]
                                   ) throws Exception {
        // valuesignature must hold at least parameters.length entries.
        for (int i = 0; i < parameters.length; i++) {
            IParameter parameter = parameters[i];
            int type = parameter.getType();
            valuesignature[i] = null;
            if (type == 0) {
                // For business object parameters the tagname denotes the registered class
                valuesignature[i] = BusinessObjectRegistration.getRegisteredClass(parameter.getValueElement().getTagName());
            }
            // Also reached when a type 0 tag name has no registered class. Scope 1 maps to
            // InputClass, scopes 2 and 3 map to OutputClass, and any other scope throws.
            if (valuesignature[i] == null) {
                if (parameter.getScope() == 1) valuesignature[i] = m_map.InputClass(type);
                else if (parameter.getScope() == 2
                         || parameter.getScope() == 3) valuesignature[i] = m_map.OutputClass(type);
                else {
                    Exception e = new Exception("Unknown scope attribute '" + parameter.getScope() + "'");
                    if ((Log.MASK & 0x200) == 0x200)
                    {
                        Log.exception(e);
                    }
                    throw e;
                }
            }
        }
    }

    /**
     * This name starts with a capital S, so it does not override the superclass
     * startActivationComponent. The component is recorded only when this exact name is called.
     */
    public int StartActivationComponent(String component, ServerActivationCallBack activation)
    {
        // Call the method of the superclass.
        int result = super.startActivationComponent(component, activation);
        // Recorded after the superclass call returns, whatever result it reports.
        m_buscomponent = component;
        return result;
    }

    public int startComponent (String component)
    {
        int result = super.startComponent(component);
        // Recorded even when the superclass result reports a failure.
        m_buscomponent = component;
        return result;
    }
    /**
     * Returns the "signature" of a function
     * @param classname String The 'dispatcher' class containing the function.
     * @param functionname String The function name.
     * @param valuesignature Class[] The array of parameter types.
     */
    private String signature(String classname, String functionname, Class[] valuesignature) {
        // Example: {String.class, byte[].class, int.class} gives "X.f(java.lang.String, byte[],
        // int)". A null array gives "X.f()".
        String param = classname + "." + functionname + "(";
        int ucount = 0;
        if (valuesignature != null) ucount = valuesignature.length;
        for (int i = 0; i < ucount; i++)
        {
            param += (i != 0 ? ", " : "");
            String cp = valuesignature[i].toString();
            // Class.toString prefixes classes with "class ", which is 6 characters. Only byte[]
            // ("[B") is renamed; other arrays and interfaces keep their toString form.
            if (cp.indexOf("class ") != -1)
            {
                cp = cp.substring(6);
                if (cp.equals("[B")) cp = "byte[]";
            }
            param += cp;
        }
        return param + ")";
    }
}
